/*
 * Builds a weekly schedule string. Seconds, minutes, hours and day of week each come from the job
 * frequency when non-blank, and from the MobileFabricJobConstants defaults otherwise. The job then
 * fires on that weekday at that time every week.
 */
package com.wellato.job.frequency;

import com.wellato.job.util.MobileFabricJobConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Class which holds Week frequency information.<br>
 * <br>
 * Configured with below time format.<br>
 * [s] [m] [h] ? * [dw] *
 *
 */
public class WeekBasedFrequency implements FrequencyGenerator {

	/* (non-Javadoc)
	 * @see com.wellato.job.frequency.FrequencyGenerator#getFrequencyExpression(com.wellato.job.frequency.MobileFabricJobFrequency)
	 */
	@Override
	public String getFrequencyExpression(
			MobileFabricJobFrequency jobFrequency) {

		FrequencyExpression frequencyExpression = new FrequencyExpression();
		frequencyExpression.setSeconds(StringUtils.isNotBlank(jobFrequency.getFrequencySeconds()) ? jobFrequency.getFrequencySeconds() : MobileFabricJobConstants.SECOND_DEFAULT_VALUE);
		frequencyExpression.setMinutes(StringUtils.isNotBlank(jobFrequency.getFrequencyMinutes()) ? jobFrequency.getFrequencyMinutes() : MobileFabricJobConstants.MINUTE_DEFAULT_VALUE);
		frequencyExpression.setHours(StringUtils.isNotBlank(jobFrequency.getFrequencyHours()) ? jobFrequency.getFrequencyHours() : MobileFabricJobConstants.HOUR_DEFAULT_VALUE);
		// Day of month is "?" here, the reverse of the monthly case, because day of week carries
		// the value and the two fields cannot both be set.
		frequencyExpression.setDayOfMonth("?");
		frequencyExpression.setMonth("*");
		frequencyExpression.setDayOfWeek(StringUtils.isNotBlank(jobFrequency.getFrequencyDayOfWeek()) ? jobFrequency.getFrequencyDayOfWeek() : MobileFabricJobConstants.WEEK_DAY_DEFAULT_VALUE);
		frequencyExpression.setYear("*");
		
		
		return frequencyExpression.toString();
	}
}

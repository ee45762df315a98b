/*
 * Builds a monthly schedule string. Seconds, minutes, hours and day of month each come from the
 * job frequency when non-blank, and from the MobileFabricJobConstants defaults otherwise. Month
 * and year are wildcards, so the job fires once a month on that day at that time.
 */
package com.wellato.job.frequency;

import com.wellato.job.util.MobileFabricJobConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Class which holds Month frequency information.<br>
 * <br>
 * Configured with below time format.<br>
 *  [s] [m] [h] [dm] * ? *
 *
 */
public class MonthBasedFrequency implements FrequencyGenerator {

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
		frequencyExpression.setDayOfMonth(StringUtils.isNotBlank(jobFrequency.getFrequencyDayOfMonth()) ? jobFrequency.getFrequencyDayOfMonth() : MobileFabricJobConstants.MONTH_DAY_DEFAULT_VALUE);
		frequencyExpression.setMonth("*");
		// Day of week has to be "?" whenever day of month is given, because Quartz-style cron
		// expressions take a value in only one of the two fields. In such expressions a day of 31
		// fires only in months that have 31 days.
		frequencyExpression.setDayOfWeek("?");
		frequencyExpression.setYear("*");
		
		return frequencyExpression.toString();
	}
}

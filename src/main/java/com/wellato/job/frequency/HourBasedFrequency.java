/*
 * Builds an hourly schedule string. Seconds and minutes come from the job frequency when
 * non-blank, else from the MobileFabricJobConstants defaults. Any hour, day or month values in the
 * job frequency are ignored.
 */
package com.wellato.job.frequency;

import com.wellato.job.util.MobileFabricJobConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Class which holds Hour frequency information.<br>
 * <br>
 * Configured with below time format.<br>
 *  [s] [m] * * * ? *
 *
 */
public class HourBasedFrequency implements FrequencyGenerator {

	/* (non-Javadoc)
	 * @see com.wellato.job.frequency.FrequencyGenerator#getFrequencyExpression(com.wellato.job.frequency.MobileFabricJobFrequency)
	 */
	@Override
	public String getFrequencyExpression(MobileFabricJobFrequency jobFrequency) {
		
		FrequencyExpression frequencyExpression = new FrequencyExpression();
		frequencyExpression.setSeconds(StringUtils.isNotBlank(jobFrequency.getFrequencySeconds()) ? jobFrequency.getFrequencySeconds() : MobileFabricJobConstants.SECOND_DEFAULT_VALUE);
		frequencyExpression.setMinutes(StringUtils.isNotBlank(jobFrequency.getFrequencyMinutes()) ? jobFrequency.getFrequencyMinutes() : MobileFabricJobConstants.MINUTE_DEFAULT_VALUE);
		// The wildcard hour makes the job fire once every hour. For example, seconds "0" and
		// minutes "15" fire at 00:15:00, 01:15:00 and so on.
		frequencyExpression.setHours("*");
		frequencyExpression.setDayOfMonth("*");
		frequencyExpression.setMonth("*");
		frequencyExpression.setDayOfWeek("?");
		frequencyExpression.setYear("*");
		
		return frequencyExpression.toString();
	}
}

/*
 * Builds a daily schedule string. Seconds, minutes and hours each come from the job frequency when
 * they hold non-blank text, and from the MobileFabricJobConstants defaults otherwise. The date
 * fields are fixed, so the job fires every day.
 */
package com.wellato.job.frequency;

import com.wellato.job.util.MobileFabricJobConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Class which holds Day frequency information.<br>
 * <br>
 * Configured with below time format.<br>
 * [s] [m] [h] * * ? *
 * 
 *
 */
public class DayBasedFrequency implements FrequencyGenerator {

	/* (non-Javadoc)
	 * @see com.wellato.job.frequency.FrequencyGenerator#getFrequencyExpression(com.wellato.job.frequency.MobileFabricJobFrequency)
	 */
	@Override
	public String getFrequencyExpression(
			MobileFabricJobFrequency jobFrequency) {
		
		FrequencyExpression frequencyExpression = new FrequencyExpression();
		// isNotBlank treats null, empty and whitespace-only as missing. For example, seconds "0",
		// minutes null and hours "9" keep 0 and 9 and use the minute default. A null jobFrequency
		// throws NullPointerException here.
		frequencyExpression.setSeconds(StringUtils.isNotBlank(jobFrequency.getFrequencySeconds()) ? jobFrequency.getFrequencySeconds() : MobileFabricJobConstants.SECOND_DEFAULT_VALUE);
		frequencyExpression.setMinutes(StringUtils.isNotBlank(jobFrequency.getFrequencyMinutes()) ? jobFrequency.getFrequencyMinutes() : MobileFabricJobConstants.MINUTE_DEFAULT_VALUE);
		frequencyExpression.setHours(StringUtils.isNotBlank(jobFrequency.getFrequencyHours()) ? jobFrequency.getFrequencyHours() : MobileFabricJobConstants.HOUR_DEFAULT_VALUE);
		frequencyExpression.setDayOfMonth("*");
		frequencyExpression.setMonth("*");
		frequencyExpression.setDayOfWeek("?");
		frequencyExpression.setYear("*");
		
		return frequencyExpression.toString();
	}
}

package com.wellato.job.frequency;

import com.wellato.job.util.MobileFabricJobConstants;

/**
 * Factory to work with Job Frequencies
 *
 */
public final class MobileFabricJobFrequencyFactory {

	/**
	 * Private Constructor to avoid instantiation
	 */
	private MobileFabricJobFrequencyFactory() {
		
		//Do Nothing
	}
	
	/**
	 * Get the specific frequency execution class based on the Frequency Type.
	 * 
	 * @param frequencyType 1 for hourly, 2 for daily, 3 for weekly, 4 for monthly.
	 * @return Corresponding {@link FrequencyGenerator} implementation class, or <code>null</code> for an unknown type.
	 */
	public static FrequencyGenerator getFrequencyGenerator(int frequencyType) {
		FrequencyGenerator frequencyGenerator = null;
		
		// Any type other than 1 to 4 returns null, so callers must check before calling
		// getFrequencyExpression. A new stateless instance is made on each call.
		switch(frequencyType) {
		
			case MobileFabricJobConstants.HOUR_FREQUENCY_TYPE: {
				frequencyGenerator = new HourBasedFrequency();
				break;
			}
			
			case MobileFabricJobConstants.DAY_FREQUENCY_TYPE : {
				frequencyGenerator = new DayBasedFrequency();
				break;
			}
			
			case MobileFabricJobConstants.WEEK_FREQUENCY_TYPE : {
				frequencyGenerator = new WeekBasedFrequency();
				break;
			}
			
			case MobileFabricJobConstants.MONTH_FREQUENCY_TYPE : {
				frequencyGenerator = new MonthBasedFrequency();
				break;
			}
		}
		
		return frequencyGenerator;
	}
}

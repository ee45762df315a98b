package com.wellato.job.frequency;

/**
 * Interface for generating frequency expressions from a {@link MobileFabricJobFrequency}.
 *
 */
public interface FrequencyGenerator {

	/**
	 * Method to create Frequency String based on the user frequency     
	 * @param mobileFabricJobFrequency {@link MobileFabricJobFrequency}
	 * @return <code>frequencyString</code> which holds the time frequency to run the Job
	 */
	public String getFrequencyExpression(MobileFabricJobFrequency mobileFabricJobFrequency);
}

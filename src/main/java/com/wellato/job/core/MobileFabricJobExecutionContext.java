package com.wellato.job.core;

import org.quartz.JobExecutionContext;

/**
 * Wrapper for the Job Execution Context.
 *
 */
public class MobileFabricJobExecutionContext {

	/**
	 * Job Execution context instance
	 */
	private final JobExecutionContext jobExecutionContext;
	
	/**
	 * Default Constructor
	 * @param jobExecutionContext Job Execution context instance
	 */
	public MobileFabricJobExecutionContext(JobExecutionContext jobExecutionContext) {

		this.jobExecutionContext = jobExecutionContext;
	}

	/**
	 * @return Job Execution context instance
	 */
	public JobExecutionContext getJobExecutionContext() {
		return this.jobExecutionContext;
	}

	/**
	 * @return Job Data Map which contains job details
	 */
	public MobileFabricJobDataMap getJobDataMap() {

		// The merged map lets trigger data override job detail data for the same key. A new
		// wrapper is built on every call.
		return new MobileFabricJobDataMap(this.jobExecutionContext.getMergedJobDataMap());

	}
}

package com.wellato.job.core;

import org.quartz.JobDataMap;

/**
 * Wrapper for {@link JobDataMap}
 *
 */
public class MobileFabricJobDataMap extends JobDataMap {

	/** Serial Version UID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Default Constructor
	 * @param jobDataMap Map which contains job details
	 */
	public MobileFabricJobDataMap(JobDataMap jobDataMap) {
		// Holds the entries of the given Quartz map under the Mobile Fabric type.
		super(jobDataMap);
	}
}

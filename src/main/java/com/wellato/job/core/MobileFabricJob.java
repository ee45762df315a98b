package com.wellato.job.core;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Abstract class to be extended by all Mobile Fabric Job Classes
 *
 */
public abstract class MobileFabricJob implements Job {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {

		// Subclasses see only the Mobile Fabric wrapper, never the raw Quartz context.
		executeInternal(new MobileFabricJobExecutionContext(context));
	}

	/**
	 * Declares no checked exception, so subclasses cannot throw JobExecutionException back to
	 * Quartz.
	 */
	protected abstract void executeInternal(MobileFabricJobExecutionContext context);
}

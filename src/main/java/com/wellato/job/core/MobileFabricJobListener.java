/*
 * Adapts Quartz's job listener callbacks to the program's own types. Each of the three Quartz
 * methods wraps the raw context in a MobileFabricJobExecutionContext and forwards it to the
 * abstract overload of the same name, which subclasses implement.
 */
package com.wellato.job.core;

import com.wellato.job.exception.MobileFabricJobException;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;

/**
 * Abstract class to be extended by all Mobile Fabric Job Listener Classes.
 * Implements {@link JobListener}
 *
 */
public abstract class MobileFabricJobListener implements JobListener {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void jobToBeExecuted(JobExecutionContext context) {
		jobToBeExecuted(new MobileFabricJobExecutionContext(context));
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void jobExecutionVetoed(JobExecutionContext context) {
		jobExecutionVetoed(new MobileFabricJobExecutionContext(context));

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void jobWasExecuted(JobExecutionContext context, JobExecutionException jobException) {

		// A wrapper exception is passed even when the job succeeded. In that case jobException is
		// null, so the wrapper has an empty message and no cause, and success is told apart by
		// getCause(), not by a null argument.
		jobWasExecuted(new MobileFabricJobExecutionContext(context),
				new MobileFabricJobException("", jobException != null ? jobException.getMessage() : "", jobException));

	}

	protected abstract void jobToBeExecuted(MobileFabricJobExecutionContext context);

	protected abstract void jobExecutionVetoed(MobileFabricJobExecutionContext context);

	protected abstract void jobWasExecuted(MobileFabricJobExecutionContext context, MobileFabricJobException mobileFabricJobException);
}

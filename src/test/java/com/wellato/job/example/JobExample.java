/*
 * Runs the job library end to end against a real Quartz scheduler: main builds a scheduler with
 * newScheduler, wraps and starts it, and derives a daily cron from a frequency object. It then
 * schedules one cron job and one interval job, forces an immediate run and waits on a latch until
 * the listener reports that the run finished, then tries lookup, pause, resume and delete before
 * shutting down. PrintJob and PrintListener are handed over by class name rather than as
 * instances. The latch is the only state shared between the Quartz worker thread and main.
 */
package com.wellato.job.example;

import com.wellato.job.common.MobileFabricJobDetails;
import com.wellato.job.constants.QuartzJobConstants;
import com.wellato.job.core.MobileFabricJob;
import com.wellato.job.core.MobileFabricJobExecutionContext;
import com.wellato.job.core.MobileFabricJobListener;
import com.wellato.job.exception.MobileFabricJobException;
import com.wellato.job.frequency.MobileFabricJobFrequency;
import com.wellato.job.frequency.MobileFabricJobFrequencyFactory;
import com.wellato.job.service.impl.QuartzJobSchedulerImpl;
import com.wellato.job.util.MobileFabricJobConstants;
import com.wellato.job.util.MobileFabricJobUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Does the calling program's part: builds an in-memory Quartz Scheduler, hands it to
 * {@link QuartzJobSchedulerImpl} and calls each job operation once, printing its result.
 *
 */
public final class JobExample {

	/** Counted down by the listener once the job has run. */
	private static final CountDownLatch EXECUTED = new CountDownLatch(1);

	/**
	 * Job which prints what it reads from its data map.
	 */
	public static class PrintJob extends MobileFabricJob {
		@Override
		protected void executeInternal(MobileFabricJobExecutionContext context) {
			// getWrappedMap gives the plain map under Quartz's JobDataMap, so the printout shows
			// the tenant entry passed in the job details.
			System.out.println("job ran with data map " + context.getJobDataMap().getWrappedMap());
		}
	}

	/**
	 * Listener which prints its three callbacks.
	 */
	public static class PrintListener extends MobileFabricJobListener {
		@Override
		public String getName() {
			// Quartz registers the listener under this name, and the scheduler test fetches it
			// back by the same name.
			return "printListener";
		}

		@Override
		protected void jobToBeExecuted(MobileFabricJobExecutionContext context) {
			System.out.println("listener: job to be executed " + context.getJobExecutionContext().getJobDetail().getKey());
		}

		@Override
		protected void jobExecutionVetoed(MobileFabricJobExecutionContext context) {
			System.out.println("listener: job execution vetoed " + context.getJobExecutionContext().getJobDetail().getKey());
		}

		@Override
		protected void jobWasExecuted(MobileFabricJobExecutionContext context, MobileFabricJobException mobileFabricJobException) {
			// Runs on the worker thread after each run; the wrapper exception is passed on success
			// too, with a null cause, so a clean run prints null here.
			System.out.println("listener: job was executed, cause " + mobileFabricJobException.getCause());
			// Releases main's await; without this count down, main waits the full 30 seconds.
			EXECUTED.countDown();
		}
	}

	private JobExample() {
	}

	/**
	 * @return a new Scheduler with Quartz's in-memory job store
	 */
	public static Scheduler newScheduler() throws SchedulerException {
		// Properties are passed explicitly, so the factory does not look for a quartz.properties
		// file; each key and its value come from the constants class.
		Properties properties = new Properties();
		properties.setProperty(QuartzJobConstants.QRTZ_SCHD_INSTANCENAME, QuartzJobConstants.QRTZ_SCHD_INSTANCENAME_DEFAULTVAL);
		properties.setProperty(QuartzJobConstants.QRTZ_SCHD_SKIPUPDATECHECK, QuartzJobConstants.TRUE);
		properties.setProperty(QuartzJobConstants.QRTZ_THREADPOOL_CLASS, QuartzJobConstants.QRTZ_THREADPOOL_CLASS_DEFAULTVAL);
		properties.setProperty(QuartzJobConstants.QRTZ_THREADPOOL_THREADCOUNT, QuartzJobConstants.QRTZ_THREADPOOL_THREADCOUNT_DEFAULTVAL);
		properties.setProperty(QuartzJobConstants.QRTZ_THREADPOOL_THREADPRIORITY, QuartzJobConstants.QRTZ_THREADPOOL_THREADPRIORITY_DEFAULTVAL);
		properties.setProperty(QuartzJobConstants.QRTZ_JOBSTORE_MISFIRETHRESHOLD, QuartzJobConstants.QRTZ_JOBSTORE_MISFIRETHRESHOLD_DEFAULTVAL);
		// getScheduler returns the scheduler already registered under the same instance name until
		// that one is shut down, so a fresh scheduler comes back only after the previous one is
		// shut down.
		return new StdSchedulerFactory(properties).getScheduler();
	}

	public static void main(String[] args) throws Exception {
		QuartzJobSchedulerImpl jobScheduler = new QuartzJobSchedulerImpl(newScheduler());
		// Started before any scheduling so that the runJobNow call further down can execute on a
		// worker thread.
		jobScheduler.start();

		MobileFabricJobFrequency frequency = new MobileFabricJobFrequency();
		frequency.setFrequencyHours("6");
		frequency.setFrequencyMinutes("30");
		// The daily generator puts the 6 and the 30 into the hour and minute fields;
		// validateCronExpression then checks that the result parses as a Quartz cron.
		String cron = MobileFabricJobFrequencyFactory.getFrequencyGenerator(MobileFabricJobConstants.DAY_FREQUENCY_TYPE).getFrequencyExpression(frequency);
		System.out.println("daily cron " + cron + ", valid " + MobileFabricJobUtil.validateCronExpression(cron));

		Map<String, Object> context = Collections.singletonMap("tenant", "acme");
		// Cron form of the details: name, cron, job class name, listener class name, time zone ID
		// used by the cron trigger, and the map that becomes the job data map.
		MobileFabricJobDetails report = new MobileFabricJobDetails("report", cron, PrintJob.class.getName(),
				PrintListener.class.getName(), "Europe/Berlin", context);
		System.out.println("scheduleJob report (cron): " + jobScheduler.scheduleJob(report));
		long inOneHour = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
		// Interval form: 3600 is in seconds between runs, as 60 turns into a 60000 ms repeat
		// interval in the scheduler test, and inOneHour is an epoch-millisecond start time.
		System.out.println("scheduleJob sync (every 3600 s): " + jobScheduler.scheduleJob(new MobileFabricJobDetails("sync",
				3600, inOneHour, PrintJob.class.getName(), null, null, context)));

		// Fires the report job at once, apart from its cron schedule; runJobNow returns false when
		// no job of that name exists.
		System.out.println("runJobNow report: " + jobScheduler.runJobNow(report));
		// await returns false if the listener has not counted down within 30 seconds.
		System.out.println("job finished: " + EXECUTED.await(30, TimeUnit.SECONDS));

		// Maps each job name to the next fire time of its trigger.
		System.out.println("getAllJobsNextRunTime: " + jobScheduler.getAllJobsNextRunTime());
		System.out.println("pauseJob sync: " + jobScheduler.pauseJob("sync"));
		System.out.println("resumeJob sync: " + jobScheduler.resumeJob("sync"));
		System.out.println("isJobNameExists report: " + jobScheduler.isJobNameExists("report"));
		// After this deletion the following existence check prints false.
		System.out.println("deleteJobByJobName report: " + jobScheduler.deleteJobByJobName("report"));
		System.out.println("isJobNameExists report: " + jobScheduler.isJobNameExists("report"));
		jobScheduler.shutdown();
		System.out.println("shut down");
	}
}

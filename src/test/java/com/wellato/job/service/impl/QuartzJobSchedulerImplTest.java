/*
 * Drives QuartzJobSchedulerImpl against a fresh in-memory Quartz scheduler for each test, then
 * reads through the raw Scheduler what each operation stored: triggers with their cron, time zone
 * and interval, the job class, the listener registration, trigger states and next fire times. Jobs
 * and the listener run on Quartz worker threads, so they report through static fields and latches
 * that setUp resets. Each test waits on a latch with a timeout before it reads those fields. Jobs
 * that should run only through runJobNow get a cron that never fires during the test.
 */
package com.wellato.job.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellato.job.common.MobileFabricJobDetails;
import com.wellato.job.core.MobileFabricJob;
import com.wellato.job.core.MobileFabricJobExecutionContext;
import com.wellato.job.core.MobileFabricJobListener;
import com.wellato.job.example.JobExample;
import com.wellato.job.exception.MobileFabricJobException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger.TriggerState;
import org.quartz.TriggerKey;

public class QuartzJobSchedulerImplTest {

	/**
	 * Its only fire time lies far in the future, so a trigger with this cron never fires by itself
	 * while a test runs.
	 */
	private static final String NEVER = "0 0 0 1 1 ? 2099";

	/**
	 * Quartz creates the job and listener instances itself, so results come back through static
	 * fields; volatile makes the worker thread's writes visible to the test thread.
	 */
	private static volatile CountDownLatch ran;
	private static volatile CountDownLatch executed;
	private static volatile Map<String, Object> dataMap;
	private static volatile MobileFabricJobException listenerException;
	/**
	 * Copy-on-write, so appends from the worker thread and reads from the test thread need no
	 * locking.
	 */
	private static final List<String> CALLBACKS = new CopyOnWriteArrayList<>();

	public static class RecordingJob extends MobileFabricJob {
		@Override
		protected void executeInternal(MobileFabricJobExecutionContext context) {
			// Copies the data map so the assertions read a snapshot taken during the run.
			dataMap = new HashMap<>(context.getJobDataMap());
			ran.countDown();
		}
	}

	public static class FailingJob extends MobileFabricJob {
		@Override
		protected void executeInternal(MobileFabricJobExecutionContext context) {
			// Thrown from executeInternal, it reaches the listener wrapped in a
			// JobExecutionException.
			throw new IllegalStateException("boom");
		}
	}

	public static class RecordingListener extends MobileFabricJobListener {
		@Override
		public String getName() {
			return "recordingListener";
		}

		@Override
		protected void jobToBeExecuted(MobileFabricJobExecutionContext context) {
			CALLBACKS.add("before");
		}

		@Override
		protected void jobExecutionVetoed(MobileFabricJobExecutionContext context) {
			CALLBACKS.add("vetoed");
		}

		@Override
		protected void jobWasExecuted(MobileFabricJobExecutionContext context, MobileFabricJobException mobileFabricJobException) {
			CALLBACKS.add("after");
			// Kept for the tests to inspect; on success it is non-null too, with a null cause.
			listenerException = mobileFabricJobException;
			executed.countDown();
		}
	}

	private Scheduler scheduler;
	private QuartzJobSchedulerImpl jobScheduler;

	@BeforeEach
	public void setUp() throws Exception {
		ran = new CountDownLatch(1);
		executed = new CountDownLatch(1);
		// Clears callbacks left over from the previous test.
		CALLBACKS.clear();
		// Each call yields a new scheduler because tearDown shut the previous one down.
		scheduler = JobExample.newScheduler();
		jobScheduler = new QuartzJobSchedulerImpl(scheduler);
	}

	@AfterEach
	public void tearDown() throws Exception {
		// Passing true waits for running jobs to finish, so no worker thread writes the static
		// fields after the next setUp.
		scheduler.shutdown(true);
	}

	private static MobileFabricJobDetails cronJob(String jobName, String cron, Class<?> jobClass) {
		return new MobileFabricJobDetails(jobName, cron, jobClass.getName(), RecordingListener.class.getName(),
				"Asia/Kolkata", Collections.singletonMap("tenant", "acme"));
	}

	private TriggerState state(String jobName) throws Exception {
		// A trigger key with only a name, in the default group, finds the job's trigger, since
		// triggers are named after their jobs.
		return scheduler.getTriggerState(new TriggerKey(jobName));
	}

	@Test
	public void scheduleJobInCronAndIntervalFormsAndAgainReplacesTrigger() throws Exception {
		assertTrue(jobScheduler.scheduleJob(cronJob("report", "0 0 6 * * ? *", RecordingJob.class)));
		CronTrigger cronTrigger = (CronTrigger) scheduler.getTrigger(new TriggerKey("report"));
		assertEquals("0 0 6 * * ? *", cronTrigger.getCronExpression());
		assertEquals("Asia/Kolkata", cronTrigger.getTimeZone().getID());
		assertEquals(RecordingJob.class, scheduler.getJobDetail(new JobKey("report")).getJobClass());
		assertInstanceOf(RecordingListener.class, scheduler.getListenerManager().getJobListener("recordingListener"));

		// Scheduling the same name again replaces the trigger rather than adding one, as the count
		// of 1 and the new cron show.
		assertTrue(jobScheduler.scheduleJob(cronJob("report", "0 0 7 * * ? *", RecordingJob.class)));
		assertEquals(1, scheduler.getTriggersOfJob(new JobKey("report")).size());
		assertEquals("0 0 7 * * ? *", ((CronTrigger) scheduler.getTrigger(new TriggerKey("report"))).getCronExpression());

		assertTrue(jobScheduler.scheduleJob(new MobileFabricJobDetails("sync", 60, 0, RecordingJob.class.getName(), null, null,
				Collections.singletonMap("tenant", "acme"))));
		// The interval is given in seconds: 60 becomes a 60000 ms repeat interval.
		assertEquals(60000L, ((SimpleTrigger) scheduler.getTrigger(new TriggerKey("sync"))).getRepeatInterval());
	}

	@Test
	public void runJobNowRunsJobWithContextDetailsAndCallsListener() throws Exception {
		jobScheduler.start();
		MobileFabricJobDetails report = cronJob("report", NEVER, RecordingJob.class);
		jobScheduler.scheduleJob(report);

		assertTrue(jobScheduler.runJobNow(report));
		assertTrue(executed.await(10, TimeUnit.SECONDS));
		assertEquals("acme", dataMap.get("tenant"));
		// The listener saw exactly one run, before and then after, with no veto.
		assertEquals(Arrays.asList("before", "after"), CALLBACKS);
		assertNull(listenerException.getCause());

		// An unknown job name gives false, not an exception.
		assertFalse(jobScheduler.runJobNow(cronJob("unknown", NEVER, RecordingJob.class)));
	}

	@Test
	public void failingJobGivesListenerExceptionWithCause() throws Exception {
		jobScheduler.start();
		MobileFabricJobDetails failing = cronJob("failing", NEVER, FailingJob.class);
		jobScheduler.scheduleJob(failing);

		assertTrue(jobScheduler.runJobNow(failing));
		assertTrue(executed.await(10, TimeUnit.SECONDS));
		assertInstanceOf(JobExecutionException.class, listenerException.getCause());
		// Under the JobExecutionException, the root cause is the job's own exception.
		assertEquals("boom", ExceptionUtils.getRootCause(listenerException).getMessage());
	}

	@Test
	public void pauseResumeLookUpAndDeleteByExactName() throws Exception {
		jobScheduler.scheduleJob(cronJob("sync", NEVER, RecordingJob.class));
		jobScheduler.scheduleJob(cronJob("dailysync", "0 0 6 * * ? *", RecordingJob.class));

		assertTrue(jobScheduler.pauseJob("sync"));
		assertEquals(TriggerState.PAUSED, state("sync"));
		// Names are matched exactly: pausing sync leaves dailysync untouched, although that name
		// contains it.
		assertEquals(TriggerState.NORMAL, state("dailysync"));
		assertTrue(jobScheduler.resumeJob("sync"));
		assertEquals(TriggerState.NORMAL, state("sync"));
		assertTrue(jobScheduler.pauseJob("dailysync"));
		assertEquals(TriggerState.NORMAL, state("sync"));
		assertEquals(TriggerState.PAUSED, state("dailysync"));

		Map<String, Date> nextRunTimes = jobScheduler.getAllJobsNextRunTime();
		// Paused jobs still appear in the next-run-time map.
		assertEquals(2, nextRunTimes.size());
		assertEquals(scheduler.getTrigger(new TriggerKey("dailysync")).getNextFireTime(), nextRunTimes.get("dailysync"));

		assertTrue(jobScheduler.isJobNameExists("sync"));
		assertTrue(jobScheduler.deleteJobByJobName("sync"));
		assertFalse(jobScheduler.isJobNameExists("sync"));
		// Deleting a name that is already gone returns false.
		assertFalse(jobScheduler.deleteJobByJobName("sync"));
	}

	@Test
	public void startStartDelayedAndShutdown() throws Exception {
		jobScheduler.start();
		assertTrue(scheduler.isStarted());
		// Put back into standby so startDelayed can be seen taking it out.
		scheduler.standby();

		jobScheduler.scheduleJob(new MobileFabricJobDetails("sync", 60, 0, RecordingJob.class.getName(), null, null,
				Collections.singletonMap("tenant", "acme")));
		jobScheduler.setDelayInSeconds(1);
		// startDelayed returns at once and leaves standby only after the one-second delay, as the
		// next checks show.
		jobScheduler.startDelayed();
		assertTrue(scheduler.isInStandbyMode());
		// The interval job with start time 0 fires as soon as the scheduler runs.
		assertTrue(ran.await(10, TimeUnit.SECONDS));
		assertFalse(scheduler.isInStandbyMode());

		jobScheduler.shutdown();
		assertTrue(scheduler.isShutdown());
	}
}

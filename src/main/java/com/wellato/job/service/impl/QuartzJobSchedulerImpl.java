/*
 * Adapts a Quartz Scheduler to the MobileFabricJobScheduler contract by turning job details into
 * Quartz JobDetail and Trigger objects. Nearly every scheduler call goes through safeExecute,
 * which catches SchedulerException, logs it and returns false or a given fallback, so callers get
 * booleans instead of exceptions. A job and its main trigger share the job name as key in Quartz's
 * default group, which lets scheduleJob find and replace that trigger in place. runJobNow adds a
 * separate one-shot trigger instead. Triggers fire only once start or startDelayed has run the
 * scheduler.
 */
package com.wellato.job.service.impl;

import com.wellato.job.common.MobileFabricJobDetails;
import com.wellato.job.service.MobileFabricJobScheduler;
import com.wellato.job.util.MobileFabricJobUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.ScheduleBuilder;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.matchers.GroupMatcher;
import org.quartz.impl.matchers.KeyMatcher;

public class QuartzJobSchedulerImpl implements MobileFabricJobScheduler {
    private static final Logger LOGGER = LogManager.getLogger(QuartzJobSchedulerImpl.class);

    /**
     * Supplied by the caller; this class never creates it, but start, startDelayed and shutdown
     * drive its lifecycle.
     */
    private final Scheduler scheduler;

    /**
     * Read only by startDelayed, so set it before that call; it stays 0 if never set.
     */
    private int delayInSeconds;

    public QuartzJobSchedulerImpl(final Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public int getDelayInSeconds() {
        return this.delayInSeconds;
    }

    public void setDelayInSeconds(final int delayInSeconds) {
        this.delayInSeconds = delayInSeconds;
    }

    @Override
    public boolean resumeJob(final String jobName) {
        // Returns true even when no job has this name, because the lambda then simply completes;
        // false only signals a SchedulerException.
        return safeExecute(() -> {
            final JobDetail jobDetail = findJobDetailByName(jobName);
            if (jobDetail != null) {
                this.scheduler.resumeJob(jobDetail.getKey());
            }
        });
    }

    @Override
    public boolean pauseJob(final String jobName) {
        // As with resumeJob, an unknown name is a silent no-op that still returns true.
        return safeExecute(() -> {
            final JobDetail jobDetail = findJobDetailByName(jobName);
            if (jobDetail != null) {
                this.scheduler.pauseJob(jobDetail.getKey());
            }
        });
    }

    @Override
    public boolean scheduleJob(final MobileFabricJobDetails mobileFabricJobDetails) {
        return safeExecute(() -> {
            // The job name is used for both the job key and the trigger key, so calling again with
            // the same name finds that trigger and replaces it rather than adding a second one.
            final JobKey jobKey = new JobKey(mobileFabricJobDetails.getJobName());
            final TriggerKey triggerKey = new TriggerKey(mobileFabricJobDetails.getJobName());
            final Trigger trigger = buildTrigger(mobileFabricJobDetails, jobKey, triggerKey);

            // For an existing job only the trigger changes; the stored JobDetail is kept, so a new
            // job class or listener class in the details is not applied.
            if (isJobNameExists(mobileFabricJobDetails.getJobName())) {
                if (isTriggerExists(triggerKey, jobKey)) {
                    this.scheduler.rescheduleJob(triggerKey, trigger);
                } else {
                    this.scheduler.scheduleJob(trigger);
                }
            } else {
                // For a new job the listener is registered and the detail and trigger are stored
                // together.
                final JobDetail jobDetail = buildJobDetails(mobileFabricJobDetails, jobKey);

                scheduleJob(jobDetail, trigger, mobileFabricJobDetails.getListenerClassName());
            }
        });
    }

    @Override
    public boolean runJobNow(final MobileFabricJobDetails mobileFabricJobDetails) {
        return safeExecute(() -> {
            final JobKey jobKey = new JobKey(mobileFabricJobDetails.getJobName());
            // The millisecond suffix keeps this key apart from the job's regular trigger, which is
            // named just the job name, so the recurring schedule is untouched; e.g. job "report"
            // at 1234 ms gets trigger "report1234". No JobDetail is built here, so the job must
            // already be stored.
            final TriggerKey triggerKey = new TriggerKey(mobileFabricJobDetails.getJobName() + System.currentTimeMillis());
            final Trigger trigger = buildSimpleTrigger(mobileFabricJobDetails, jobKey, triggerKey);

            this.scheduler.scheduleJob(trigger);
        });
    }

    @Override
    public boolean isJobNameExists(final String jobName) {
        // Looks only in the default group, unlike findJobDetailByName, which searches all groups;
        // a scheduler error also yields false, indistinguishable from "not found".
        return safeExecute(() -> this.scheduler.checkExists(new JobKey(jobName)), false);
    }

    @Override
    public boolean deleteJobByJobName(final String jobName) {
        // Passes on Quartz's result, false when no job had this key; errors also give false.
        return safeExecute(() -> this.scheduler.deleteJob(new JobKey(jobName)), false);
    }

    @Override
    public Map<String, Date> getAllJobsNextRunTime() {
        // Keyed by job name alone, so equal names in different groups overwrite each other; if an
        // error occurs midway the entries gathered so far are still returned.
        final Map<String, Date> map = new HashMap<>();

        safeExecute(() -> {
            for (final String groupName : this.scheduler.getJobGroupNames()) {
                for (final JobKey jobKey : this.scheduler.getJobKeys(GroupMatcher.jobGroupEquals(groupName))) {
                    final List<? extends Trigger> triggers = this.scheduler.getTriggersOfJob(jobKey);
                    if (triggers != null && triggers.size() > 0) {
                        // Only the first trigger's next fire time is reported
                        map.put(jobKey.getName(), triggers.get(0).getNextFireTime());
                    }
                }
            }
        });

        return map;
    }

    public void start() {
        LOGGER.debug("Starting Jobs Scheduler...");
        // A failure to start is only logged; the caller is not told.
        safeExecute(this.scheduler::start);
    }

    public void startDelayed() {
        LOGGER.debug("Delaying start of Jobs Scheduler by {} seconds...", this.delayInSeconds);
        // Quartz starts the scheduler after this many seconds without blocking the caller.
        safeExecute(() -> this.scheduler.startDelayed(this.delayInSeconds));
    }

    public void shutdown() {
        LOGGER.debug("Shutting down Jobs Scheduler...");
        // Quartz's no-argument shutdown does not wait for running jobs to finish.
        safeExecute(this.scheduler::shutdown);
    }

    boolean isTriggerExists(final TriggerKey triggerKey, final JobKey jobKey) {
        // Compares the full key, name and group, against the job's triggers; an error counts as
        // "no trigger", which sends scheduleJob down the plain scheduleJob(trigger) path.
        return safeExecute(() -> this.scheduler.getTriggersOfJob(jobKey).stream().anyMatch(trigger -> trigger.getKey().equals(triggerKey)), false);
    }

    /**
     * The listener's matcher only fires it for this one job key, and it is added before the job is
     * stored so the first run is already seen.
     */
    private void scheduleJob(final JobDetail jobDetail, final Trigger trigger, final String jobListenerClassName) throws SchedulerException {
        if (jobListenerClassName != null) {
            this.scheduler.getListenerManager().addJobListener(MobileFabricJobUtil.getJobListnerObject(jobListenerClassName), KeyMatcher.keyEquals(jobDetail.getKey()));
        }
        this.scheduler.scheduleJob(jobDetail, trigger);
    }

    /**
     * Searches every group; null means no match, which turns pause and resume into no-ops.
     */
    private JobDetail findJobDetailByName(final String name) throws SchedulerException {
        for (final String jobGroup : this.scheduler.getJobGroupNames()) {
            for (final JobKey jobKey : this.scheduler.getJobKeys(GroupMatcher.jobGroupEquals(jobGroup))) {
                // Matches the exact name, so "sync" never matches "dailysync". The first match in
                // group iteration order wins, and its group may differ from the default group used
                // elsewhere.
                if (jobKey.getName().equals(name)) {
                    return this.scheduler.getJobDetail(jobKey);
                }
            }
        }

        return null;
    }

    /**
     * A non-blank cron expression wins over the interval. An invalid cron makes cronSchedule throw
     * a RuntimeException, which safeExecute does not catch. With neither cron nor a positive
     * interval, the builder stays null and Quartz's default schedule fires once.
     */
    private static Trigger buildTrigger(final MobileFabricJobDetails mobileFabricJobDetails, final JobKey jobKey, final TriggerKey triggerKey) {
        ScheduleBuilder<?> scheduleBuilder = null;
        if (StringUtils.isNotBlank(mobileFabricJobDetails.getCronExpression())) {
            scheduleBuilder = CronScheduleBuilder.cronSchedule(mobileFabricJobDetails.getCronExpression());
            if (StringUtils.isNotBlank(mobileFabricJobDetails.getTimeZoneId())) {
                ((CronScheduleBuilder) scheduleBuilder).inTimeZone(TimeZone.getTimeZone(mobileFabricJobDetails.getTimeZoneId()));
            }
        } else if (mobileFabricJobDetails.getIntervalInSeconds() > 0) {
            scheduleBuilder = SimpleScheduleBuilder.repeatSecondlyForever(mobileFabricJobDetails.getIntervalInSeconds());
        }

        final TriggerBuilder<Trigger> triggerBuilder = TriggerBuilder.newTrigger();
        // 0 means start now, otherwise epoch millis; e.g. interval 300 with start 0 fires at once
        // and then every five minutes forever.
        if(mobileFabricJobDetails.getStartTimeInMillis() == 0) {
            triggerBuilder.startNow();
        } else {
            triggerBuilder.startAt(new Date(mobileFabricJobDetails.getStartTimeInMillis()));
        }

        final Trigger trigger = triggerBuilder
            .withIdentity(triggerKey)
            .withSchedule(scheduleBuilder)
            .forJob(jobKey)
            .build();
        // Context values go on the trigger, not the job, so each trigger carries its own copy, and
        // rescheduling replaces them.
        trigger.getJobDataMap().putAll(mobileFabricJobDetails.getJobContextDetails());
        return trigger;
    }

    private static Trigger buildSimpleTrigger(final MobileFabricJobDetails mobileFabricJobDetails, final JobKey jobKey, final TriggerKey triggerKey) {
        // With no schedule set, this trigger fires once, immediately.
        final Trigger trigger = TriggerBuilder.newTrigger()
            .withIdentity(triggerKey)
            .startNow()
            .forJob(jobKey)
            .build();
        trigger.getJobDataMap().putAll(mobileFabricJobDetails.getJobContextDetails());
        return trigger;
    }

    private static JobDetail buildJobDetails(final MobileFabricJobDetails mobileFabricJobDetails, final JobKey jobKey) {
        // requestRecovery asks Quartz to run the job again if the scheduler stops abnormally while
        // it is executing.
        return JobBuilder.newJob(MobileFabricJobUtil.getJobClass(mobileFabricJobDetails.getJobClassName()))
            .withIdentity(jobKey)
            .requestRecovery(true)
            .build();
    }

    private static boolean safeExecute(final SchedulerFunctionVoid function) {
        // Maps a normal finish to true and a SchedulerException to false.
        return safeExecute(() -> {function.execute(); return true;}, false);
    }

    /**
     * Only SchedulerException is caught; runtime exceptions reach the caller.
     */
    private static <T> T safeExecute(final SchedulerFunction<T> function, final T onExceptionValue) {
        try {
            return function.execute();
        } catch(SchedulerException se) {
            LOGGER.error("Error in scheduled job", se);
            return onExceptionValue;
        }
    }

    private interface SchedulerFunction<T> {
        T execute() throws SchedulerException;
    }

    private interface SchedulerFunctionVoid {
        void execute() throws SchedulerException;
    }

}

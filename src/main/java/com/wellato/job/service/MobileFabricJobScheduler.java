package com.wellato.job.service;

import com.wellato.job.common.MobileFabricJobDetails;
import com.wellato.job.exception.MobileFabricJobException;

import java.util.Date;
import java.util.Map;

/**
 * Job operations addressed by job name. Implementations may report a failed operation as a false
 * return instead of throwing.
 */
public interface MobileFabricJobScheduler {

    public boolean resumeJob(String jobName) throws MobileFabricJobException;

    public boolean pauseJob(String jobName) throws MobileFabricJobException;

    public boolean scheduleJob(MobileFabricJobDetails mobileFabricJobDetails) throws MobileFabricJobException;

    public boolean isJobNameExists(String jobName) throws MobileFabricJobException;

    public boolean deleteJobByJobName(String jobName) throws MobileFabricJobException;

    /**
     * Maps each job name to the next time its trigger will fire.
     */
    public Map<String, Date> getAllJobsNextRunTime();

    /**
     * Schedules a one-time trigger so the job runs immediately.
     * 
     * @param mobileFabricJobDetails the job details to run
     * @return true if the trigger was scheduled successfully otherwise false
     */
    public boolean runJobNow(MobileFabricJobDetails mobileFabricJobDetails);
}

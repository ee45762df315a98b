/*
 * Holds the settings for one scheduled job: its name, the class names of the job and its listener,
 * a time zone id, a map of context values, and either a cron expression or a repeat interval with
 * a start time. The first constructor fills the cron form and leaves the interval and start time
 * at 0. The second chains to it with a null cron expression and then sets the interval fields. The
 * remaining members are plain getters and setters over these fields.
 */
package com.wellato.job.common;

import java.io.Serializable;
import java.util.Map;

/**
 * Contains information needed for Job execution like Cron Jobs and Other job details etc.
 *
 */
public class MobileFabricJobDetails implements Serializable {

	/** Serialized version UID */
	private static final long serialVersionUID = 1L;
	
	private String jobName;
	
	private String cronExpression;
	
	private String jobClassName;
	
	private String listenerClassName;
	
	private String timeZoneId;
	
	/**
	 * The caller's own map is kept, not a copy, so later changes to that map show through
	 * getJobContextDetails. Because the class is Serializable, serializing an instance works only
	 * if this map and its values are serializable.
	 */
	private Map<String, Object> jobContextDetails;
	
	private int intervalInSeconds;
	
	private long startTimeInMillis;
	
	public MobileFabricJobDetails(String jobName, String cronExpression,
			String jobClassName, String listenerClassName, String timeZoneId, Map<String, Object> jobContextDetails) {
		this.jobName = jobName;
		this.cronExpression = cronExpression;
		this.jobClassName = jobClassName;
		this.listenerClassName = listenerClassName;
		this.timeZoneId = timeZoneId;
		this.jobContextDetails = jobContextDetails;
	}
	
	public MobileFabricJobDetails(String jobName, int intervalInSeconds, long startTimeInMillis,
			String jobClassName, String listenerClassName, String timeZoneId, Map<String, Object> jobContextDetails) {

		this(jobName, null, jobClassName, listenerClassName, timeZoneId, jobContextDetails);
		this.intervalInSeconds = intervalInSeconds;
		this.startTimeInMillis = startTimeInMillis;
	}

	
	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getCronExpression() {
		return cronExpression;
	}
	
	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}
	
	public String getTimeZoneId() {
		return timeZoneId;
	}

	public String getJobClassName() {
		return jobClassName;
	}

	public void setJobClassName(String jobClassName) {
		this.jobClassName = jobClassName;
	}

	public String getListenerClassName() {
		return listenerClassName;
	}

	public void setListenerClassName(String listenerClassName) {
		this.listenerClassName = listenerClassName;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public Map<String, Object> getJobContextDetails() {
		return jobContextDetails;
	}

	public void setJobContextDetails(Map<String, Object> jobContextDetails) {
		this.jobContextDetails = jobContextDetails;
	}

	public int getIntervalInSeconds() {
		return intervalInSeconds;
	}

	public void setIntervalInSeconds(int intervalInSeconds) {
		this.intervalInSeconds = intervalInSeconds;
	}

	public long getStartTimeInMillis() {
		return startTimeInMillis;
	}
	
}

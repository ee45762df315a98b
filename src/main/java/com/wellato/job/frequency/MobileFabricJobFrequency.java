/*
 * Carries a user's schedule choice as six free-text fields, from seconds up to day of week, and a
 * FrequencyGenerator reads them to build the schedule string. No checks are made here: each
 * generator reads only the fields its kind of schedule uses, and it replaces null or blank ones
 * with a default.
 */
package com.wellato.job.frequency;

/**
 * Class which contains Job Frequency information.
 *
 */
public class MobileFabricJobFrequency {

	/**
	 * Frequency in Seconds.
	 */
	private String frequencySeconds;
	
	/**
	 * Frequency in Minutes.
	 */
	private String frequencyMinutes;
	
	/**
	 * Frequency in Hours.
	 */
	private String frequencyHours;
	
	/**
	 * Frequency in Day of Month.
	 */
	private String frequencyDayOfMonth;
	
	/**
	 * Frequency in Month.
	 */
	private String frequencyMonth;
	
	/**
	 * Frequency in Day of Week.
	 */
	private String frequencyDayOfWeek;

	public String getFrequencySeconds() {
		return frequencySeconds;
	}

	public void setFrequencySeconds(String frequencySeconds) {
		this.frequencySeconds = frequencySeconds;
	}

	public String getFrequencyMinutes() {
		return frequencyMinutes;
	}

	public void setFrequencyMinutes(String frequencyMinutes) {
		this.frequencyMinutes = frequencyMinutes;
	}

	public String getFrequencyHours() {
		return frequencyHours;
	}

	public void setFrequencyHours(String frequencyHours) {
		this.frequencyHours = frequencyHours;
	}


	/**
	 * MonthBasedFrequency uses this as the day of month and falls back to MONTH_DAY_DEFAULT_VALUE
	 * when it is blank.
	 */
	public String getFrequencyDayOfMonth() {
		return frequencyDayOfMonth;
	}

	public void setFrequencyDayOfMonth(String frequencyDayOfMonth) {
		this.frequencyDayOfMonth = frequencyDayOfMonth;
	}

	public String getFrequencyMonth() {
		return frequencyMonth;
	}

	public void setFrequencyMonth(String frequencyMonth) {
		this.frequencyMonth = frequencyMonth;
	}

	/**
	 * WeekBasedFrequency uses this as the day of week and falls back to WEEK_DAY_DEFAULT_VALUE
	 * when it is blank.
	 */
	public String getFrequencyDayOfWeek() {
		return frequencyDayOfWeek;
	}

	public void setFrequencyDayOfWeek(String frequencyDayOfWeek) {
		this.frequencyDayOfWeek = frequencyDayOfWeek;
	}
}

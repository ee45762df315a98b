package com.wellato.job.frequency;

/**
 * Class which holds the fields of a Quartz cron expression.<br>
 * <br>
 * Printed in below order, separated by single spaces.<br>
 * [seconds] [minutes] [hours] [day of month] [month] [day of week] [year]
 *
 */
public class FrequencyExpression {

	private String seconds;

	private String minutes;

	private String hours;

	private String dayOfMonth;

	private String month;

	private String dayOfWeek;

	private String year;

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setDayOfMonth(String dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * @return the cron expression, e.g. <code>0 0 0 * * ? *</code>
	 */
	@Override
	public String toString() {
		return String.join(" ", seconds, minutes, hours, dayOfMonth, month, dayOfWeek, year);
	}
}

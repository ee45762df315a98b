/*
 * Holds integer codes for frequency types, with the advanced type set apart at 100, plus string
 * defaults for second, minute, hour, weekday and month-day values; the private constructor
 * prevents instances.
 */
package com.wellato.job.util;

public final class MobileFabricJobConstants {
    public static final int HOUR_FREQUENCY_TYPE = 1;
    public static final int DAY_FREQUENCY_TYPE = 2;
    public static final int WEEK_FREQUENCY_TYPE = 3;
    public static final int MONTH_FREQUENCY_TYPE = 4;
    public static final int ADVANCE_FREQUENCY_TYPE = 100;

    public static final String SECOND_DEFAULT_VALUE = "0";
    public static final String MINUTE_DEFAULT_VALUE = "0";
    public static final String HOUR_DEFAULT_VALUE = "0";
    public static final String WEEK_DAY_DEFAULT_VALUE = "1";
    public static final String MONTH_DAY_DEFAULT_VALUE = "1";

    private MobileFabricJobConstants() {}
}

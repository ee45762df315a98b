/*
 * Static helpers that check cron strings with Quartz and load job and listener classes by name
 * through reflection. The loaders log any failure and return null instead of throwing, so callers
 * receive null on a missing class or failed construction. The private constructor blocks
 * instantiation.
 */
package com.wellato.job.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.CronExpression;
import org.quartz.Job;
import org.quartz.JobListener;

public final class MobileFabricJobUtil {

    private static final Logger LOGGER = LogManager.getLogger(MobileFabricJobUtil.class);

    private MobileFabricJobUtil() {
    }

    /********************************************************************************
     * 
     * Checks whether the given string is a valid Quartz cron expression
     *******************************************************************************/
    public static boolean validateCronExpression(final String strCronExpression) {
        // Quartz returns false for a malformed expression instead of throwing.
        return CronExpression.isValidExpression(strCronExpression);
    }

    /********************************************************************************
     * 
     * Gets the job class name object from input string name
     *******************************************************************************/
    @SuppressWarnings("unchecked")
    public static Class<? extends Job> getJobClass(final String jobClassName) {
        try {
            // Because of erasure the cast is unchecked, so a loaded class that does not implement
            // Job is returned here without error.
            return (Class<? extends Job>) Class.forName(jobClassName);
        } catch (ClassNotFoundException e) {
            LOGGER.error("Error while getting Job Class ", e);
            return null;
        }
    }

    /********************************************************************************
     * 
     * Gets the job listener object from input string name
     *******************************************************************************/
    public static JobListener getJobListnerObject(final String jobListenerClassName) {
        try {
            // Needs a no-argument constructor; any failure, including a class that is not a
            // JobListener, is caught and gives null.
            return (JobListener) Class.forName(jobListenerClassName).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            LOGGER.error("Error while getting Job Listener Object ", e);
            return null;
        }
    }
}

/*
 * Checks that cron validation accepts and rejects expressions, and that unknown class names give
 * null, not an exception, from both class lookups.
 */
package com.wellato.job.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class MobileFabricJobUtilTest {

	@Test
	public void validatesCronExpressions() {
		assertTrue(MobileFabricJobUtil.validateCronExpression("0 30 6 ? * 2 *"));
		// Quartz does not accept values in both day of month and day of week; one of them must be
		// ?.
		assertFalse(MobileFabricJobUtil.validateCronExpression("0 30 6 * * * *"));
	}

	@Test
	public void unknownClassNameGivesNullFromBothLookups() {
		assertNull(MobileFabricJobUtil.getJobClass("com.wellato.job.NoSuchJob"));
		assertNull(MobileFabricJobUtil.getJobListnerObject("com.wellato.job.NoSuchListener"));
	}
}

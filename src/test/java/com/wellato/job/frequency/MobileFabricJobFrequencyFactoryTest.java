/*
 * Checks the cron each frequency generator builds from a filled frequency and from a mostly blank
 * one, and that the advanced type has no generator. The expected strings follow the field order
 * seconds, minutes, hours, day of month, month, day of week, year.
 */
package com.wellato.job.frequency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.wellato.job.util.MobileFabricJobConstants;

import org.junit.jupiter.api.Test;

public class MobileFabricJobFrequencyFactoryTest {

	/**
	 * Looks up the generator for a type and applies it in one step.
	 */
	private static String cron(int frequencyType, MobileFabricJobFrequency frequency) {
		return MobileFabricJobFrequencyFactory.getFrequencyGenerator(frequencyType).getFrequencyExpression(frequency);
	}

	@Test
	public void eachTypeBuildsItsCronFromGivenValuesAndDefaultsFromBlankOnes() {
		MobileFabricJobFrequency given = new MobileFabricJobFrequency();
		given.setFrequencySeconds("5");
		given.setFrequencyMinutes("15");
		given.setFrequencyHours("6");
		given.setFrequencyDayOfMonth("10");
		given.setFrequencyDayOfWeek("2");
		// Only seconds is set, to whitespace; every other field is left unset, so the defaults
		// have to cover both blank and missing values.
		MobileFabricJobFrequency blank = new MobileFabricJobFrequency();
		blank.setFrequencySeconds(" ");

		// The hourly cron takes only seconds and minutes; the given hours, day of month and day of
		// week are ignored.
		assertEquals("5 15 * * * ? *", cron(MobileFabricJobConstants.HOUR_FREQUENCY_TYPE, given));
		assertEquals("0 0 * * * ? *", cron(MobileFabricJobConstants.HOUR_FREQUENCY_TYPE, blank));
		assertEquals("5 15 6 * * ? *", cron(MobileFabricJobConstants.DAY_FREQUENCY_TYPE, given));
		assertEquals("0 0 0 * * ? *", cron(MobileFabricJobConstants.DAY_FREQUENCY_TYPE, blank));
		// Weekly puts ? in day of month and the given day of week; when blank, day of week falls
		// back to 1.
		assertEquals("5 15 6 ? * 2 *", cron(MobileFabricJobConstants.WEEK_FREQUENCY_TYPE, given));
		assertEquals("0 0 0 ? * 1 *", cron(MobileFabricJobConstants.WEEK_FREQUENCY_TYPE, blank));
		// Monthly puts the given day in day of month and ? in day of week; when blank, day of
		// month falls back to 1.
		assertEquals("5 15 6 10 * ? *", cron(MobileFabricJobConstants.MONTH_FREQUENCY_TYPE, given));
		assertEquals("0 0 0 1 * ? *", cron(MobileFabricJobConstants.MONTH_FREQUENCY_TYPE, blank));
	}

	@Test
	public void typeOutsideOneToFourGivesNoGenerator() {
		// Callers must check for null before calling getFrequencyExpression for this type.
		assertNull(MobileFabricJobFrequencyFactory.getFrequencyGenerator(MobileFabricJobConstants.ADVANCE_FREQUENCY_TYPE));
	}
}

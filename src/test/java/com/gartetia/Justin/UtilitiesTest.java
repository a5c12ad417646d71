/*
 * Pins the timer text, the percentage and its inverse at boundary values.
 */
package com.gartetia.Justin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

	private final Utilities utils = new Utilities();

	@Test
	public void timerShowsHoursOnlyFromOneHourOn() {
		assertEquals("0:00", utils.milliSecondsToTimer(0));
		// 185999 ms truncates to 185 s, which is 3 min 5 s.
		assertEquals("3:05", utils.milliSecondsToTimer(185999));
		assertEquals("59:59", utils.milliSecondsToTimer(3599999));
		// Exactly one hour is the first value shown with hours.
		assertEquals("1:00:00", utils.milliSecondsToTimer(3600000));
		assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
	}

	@Test
	public void percentageRunsFromZeroToHundredAndIsZeroWithoutALength() {
		assertEquals(25, utils.getProgressPercentage(30000, 120000));
		// 119999 * 100 / 120000 = 99.999 truncates to 99.
		assertEquals(99, utils.getProgressPercentage(119999, 120000));
		assertEquals(100, utils.getProgressPercentage(120000, 120000));
		assertEquals(0, utils.getProgressPercentage(0, 0));
	}

	@Test
	public void progressTurnsBackIntoTimeWithoutOverflow() {
		assertEquals(30000, utils.progressToTimer(25, 120000));
		// 100 * 36000000 = 3600000000 is past the int range; the long product keeps the result
		// exact.
		assertEquals(36000000, utils.progressToTimer(100, 36000000));
	}

}

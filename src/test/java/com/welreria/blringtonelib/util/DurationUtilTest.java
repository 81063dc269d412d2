package com.welreria.blringtonelib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DurationUtil edge cases: zero, the hour boundary, plain seconds, bad text, and reading back what it writes. */
@RunWith(RobolectricTestRunner.class)
public class DurationUtilTest {

    @Test
    public void makeDurationAddsHoursOnlyFromOneHour() {
        assertEquals("00:00.0", DurationUtil.makeDuration(0));
        assertEquals("59:59.999", DurationUtil.makeDuration(3599999));
        assertEquals("01:00:00.0", DurationUtil.makeDuration(3600000));
        assertEquals("10:01:01.5", DurationUtil.makeDuration(36061005));
    }

    @Test
    public void parseDurationReadsMinutesOrPlainSeconds() {
        assertEquals(1500, DurationUtil.parseDuration("1.5"));
        assertEquals(600000, DurationUtil.parseDuration("10:00.000"));
        for (long ms : new long[]{5, 61001, 3599999}) {
            assertEquals(ms, DurationUtil.parseDuration(DurationUtil.makeDuration(ms)));
        }
    }

    @Test(expected = NumberFormatException.class)
    public void parseDurationRejectsText() {
        DurationUtil.parseDuration("ab:00.000");
    }
}

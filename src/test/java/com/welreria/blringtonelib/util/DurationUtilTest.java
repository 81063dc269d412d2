/*
 * Checks DurationUtil's text format both ways: makeDuration output at the hour boundary,
 * parseDuration on short fractions and plain seconds, round trips, and a rejected input.
 */
package com.welreria.blringtonelib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DurationUtil edge cases: zero, padded milliseconds, the hour boundary, short fractions, plain seconds, bad text, and reading back what it writes. */
@RunWith(RobolectricTestRunner.class)
public class DurationUtilTest {

    @Test
    public void makeDurationAddsHoursOnlyFromOneHour() {
        assertEquals("00:00.000", DurationUtil.makeDuration(0));
        // 61005 ms is 1 min, 1 s and 5 ms, and the milliseconds are padded to "005".
        assertEquals("01:01.005", DurationUtil.makeDuration(61005));
        assertEquals("59:59.999", DurationUtil.makeDuration(3599999));
        // An hour field appears at 3600000. One millisecond less still fits mm:ss.mmm.
        assertEquals("01:00:00.000", DurationUtil.makeDuration(3600000));
        assertEquals("10:01:01.050", DurationUtil.makeDuration(36061050));
    }

    @Test
    public void parseDurationReadsMinutesOrPlainSeconds() {
        // Text without a colon is read as seconds: 1.5 gives 1500.
        assertEquals(1500, DurationUtil.parseDuration("1.5"));
        // A two-digit fraction is hundredths: .34 gives 340 ms.
        assertEquals(12340, DurationUtil.parseDuration("00:12.34"));
        assertEquals(600000, DurationUtil.parseDuration("10:00.000"));
        // The round trips use values under an hour only.
        for (long ms : new long[]{5, 61050, 3599999}) {
            assertEquals(ms, DurationUtil.parseDuration(DurationUtil.makeDuration(ms)));
        }
    }

    /**
     * Non-numeric minutes throw NumberFormatException instead of producing a value.
     */
    @Test(expected = NumberFormatException.class)
    public void parseDurationRejectsText() {
        DurationUtil.parseDuration("ab:00.000");
    }
}

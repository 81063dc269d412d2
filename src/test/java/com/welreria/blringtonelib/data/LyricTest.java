/*
 * Exercises Lyric parsing and writing, time lookup, and LyricLine formatting on small hand-built
 * lyrics, checking starts and durations in milliseconds.
 */
package com.welreria.blringtonelib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Lyric and LyricLine: which bracket tags are kept, gap and last-line durations, credit filtering, and the line for a time. */
@RunWith(RobolectricTestRunner.class)
public class LyricTest {

    @Test
    public void bracketTextKeepsTimedTagsWithGapDurations() {
        // Trace: "intro" and [ti:Song] are dropped, and so is [xx:02.000], which is not numeric.
        // Three lines are kept, starting at 1000, 3500 and 720000 ms. Each duration is the gap to
        // the next start: 3500−1000=2500 and 720000−3500=716500. The last line runs to the 730000
        // total, giving 10000. The credit line at 3500 keeps its time but its text becomes empty.
        List<LyricLine> lines = Lyric.load("intro[ti:Song][00:01.00]One\r\n[xx:02.000]Bad[00:03.5]作词 : Someone\n[12:00.000]Late\n", 730000).lines;
        assertEquals(3, lines.size());
        assertEquals(1000, lines.get(0).start);
        assertEquals(720000, lines.get(2).start);
        assertEquals(2500, lines.get(0).duration);
        assertEquals(716500, lines.get(1).duration);
        assertEquals(10000, lines.get(2).duration);
        assertEquals("One", lines.get(0).content);
        assertEquals("", lines.get(1).content);
        assertEquals("Late", lines.get(2).content);
        // Text in no lyric format gives an empty line list rather than an exception.
        assertTrue(Lyric.load("not json").lines.isEmpty());
    }

    @Test
    public void writtenLyricReadsBackShiftedByDeviation() {
        Lyric lyric = new Lyric();
        lyric.addLine("One", "00:01.250");
        lyric.addLine("Two", "10:30.000");
        lyric.deviationStart = 500;
        // The written string carries deviationStart. Reading it back adds 500 to each start:
        // 1250→1750, and 10:30.000, which is 630000, becomes 630500.
        List<LyricLine> lines = Lyric.load(lyric.toLyricString(), 0).lines;
        assertEquals(1750, lines.get(0).start);
        assertEquals(630500, lines.get(1).start);
        assertEquals("Two", lines.get(1).content);
    }

    @Test
    public void lineByTimeIsTheLastStartedLine() {
        Lyric lyric = new Lyric();
        lyric.addLine("A", "00:01.000");
        lyric.addLine("B", "00:05.000");
        lyric.addLine("C", "00:09.000");
        // Before A's start of 1000 there is no line, and curIndex stays 0.
        assertNull(lyric.getLineByTime(500));
        assertEquals(0, lyric.getCurIndex());
        // 6000 falls between B at 5000 and C at 9000, so B is returned. 9000 equals C's start, so
        // a line counts as started at its exact start time.
        assertSame(lyric.lines.get(1), lyric.getLineByTime(6000));
        assertEquals(1, lyric.getCurIndex());
        assertSame(lyric.lines.get(2), lyric.getLineByTime(9000));
        // A lookup before A returns null but leaves curIndex at 2 from the previous match.
        assertNull(lyric.getLineByTime(999));
        assertEquals(2, lyric.getCurIndex());
        // A's duration is the gap to B's start: 5000−1000=4000.
        assertEquals(4000, lyric.lines.get(0).duration);
    }

    @Test
    public void filterLinesBlanksTrimmedCreditsOnly() {
        Lyric lyric = new Lyric();
        // The credit text stays intact until filterLines runs. Matching happens after trimming, so
        // the leading space does not stop it, while " Hello " keeps its spaces.
        lyric.addLine(" 作曲 : Someone", "00:01.000");
        lyric.addLine(" Hello ", "00:02.000");
        assertEquals(" 作曲 : Someone", lyric.lines.get(0).content);
        lyric.filterLines();
        assertEquals("", lyric.lines.get(0).content);
        assertEquals(" Hello ", lyric.lines.get(1).content);
        LyricLine line = lyric.lines.get(0);
        // toLyricTime formats the duration, not the start: 75430 ms becomes minutes:seconds with
        // hundredths, 01:15.43.
        line.duration = 75430;
        assertEquals("01:15.43", line.toLyricTime());
    }
}

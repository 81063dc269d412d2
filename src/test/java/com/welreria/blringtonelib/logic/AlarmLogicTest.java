/*
 * Checks AlarmLogic's preset list and the current Conf.alarmMode it shares, then the end time it
 * saves per Context.
 */
package com.welreria.blringtonelib.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.AlarmMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** AlarmLogic: the presets (loaded once, refreshData appends), isAlarmOpen, and the stored end time. */
@RunWith(RobolectricTestRunner.class)
public class AlarmLogicTest {

    @Test
    public void presetsLoadOnceStartOffAndRefreshAppends() {
        Context app = RuntimeEnvironment.getApplication();
        // The first getAlarmModes call loads seven presets and makes the first one, named "Off",
        // the current mode, so no alarm counts as open.
        List<AlarmMode> modes = AlarmLogic.getAlarmModes();
        assertEquals(7, modes.size());
        assertSame(modes.get(0), Conf.alarmMode);
        assertEquals("Off", Conf.alarmTips);
        assertFalse(AlarmLogic.isAlarmOpen());
        int[] minutes = {0, 10, 20, 30, 45, 60, 90};
        for (int i = 0; i < 7; i++) {
            assertEquals(minutes[i], modes.get(i).minute);
            // Names come from the minutes: index 0 is "Off" and the others read like "45 min".
            assertEquals(i == 0 ? "Off" : minutes[i] + " min", modes.get(i).name);
        }

        // init keeps the list instance already loaded and keeps a mode chosen before it. Any mode
        // other than the first counts as open.
        Conf.alarmMode = modes.get(1);
        AlarmLogic.init(app);
        assertSame(modes, AlarmLogic.getAlarmModes());
        assertSame(modes.get(1), Conf.alarmMode);
        assertTrue(AlarmLogic.isAlarmOpen());

        // refreshData appends seven more entries to the same list instance, 7→14. The eighth
        // equals the first, so modes compare by value.
        AlarmLogic.refreshData();
        assertEquals(14, modes.size());
        assertTrue(modes.get(7).equals(modes.get(0)));
    }

    @Test
    public void alarmTimeCountsOnlyWhileInTheFuture() {
        Context app = RuntimeEnvironment.getApplication();
        // With nothing saved, the end time reads 0 and there is no alarm time.
        assertEquals(0, AlarmLogic.getAlarmEndTime(app));
        assertFalse(AlarmLogic.isHaveAlarmTime(app));

        long future = System.currentTimeMillis() + 60000;
        AlarmLogic.saveAlarmEndTime(app, future);
        assertEquals(future, AlarmLogic.getAlarmEndTime(app));
        assertTrue(AlarmLogic.isHaveAlarmTime(app));

        // An end time 1 ms in the past is stored but no longer counts, because the check compares
        // it with the current clock.
        AlarmLogic.saveAlarmEndTime(app, System.currentTimeMillis() - 1);
        assertFalse(AlarmLogic.isHaveAlarmTime(app));
    }
}

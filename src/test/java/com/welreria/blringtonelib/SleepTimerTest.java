/*
 * Drives the sleep-timer screen's TimeView with synthetic taps at the centre of each preset slot.
 * After each tap it checks Conf.alarmMode, the stored end time, the drawn circles and the timer
 * notification. By these assertions slot 3 is the 30-minute preset and slot 0 is Off. The last
 * step stores an end time already in the past and sends a TIME_TICK broadcast. Playback must then
 * be paused, and the mode, the tip and the notification must all be cleared.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.app.NotificationCompat;

import com.welreria.blringtonelib.activity.AleramActivity;
import com.welreria.blringtonelib.activity.HomeActivity;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.AlarmMode;
import com.welreria.blringtonelib.logic.AlarmLogic;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.myx.TimeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

/** A sleep-timer preset tap sets the timer and tip; Off clears it; an expired timer pauses on the minute tick. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @Test
    public void presetTapSetsTimerAndTickAfterItsEndPauses() throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.idleUntil(() -> PlayerManager.getInstance().isPlaying());

        Router.openAleramActivity(home);
        // The intent Router started is passed to buildActivity, so AleramActivity receives the
        // same extras.
        ActivityController<AleramActivity> timer = Robolectric.buildActivity(AleramActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TimeView view = Host.find(Host.content(timer.get()), TimeView.class, null);
        tap(view, 3);
        assertEquals(30, Conf.alarmMode.minute);
        // The remaining time must lie above 29 and at most 30 minutes, which allows for the time
        // between the tap and this line.
        long left = AlarmLogic.getAlarmEndTime(app) - System.currentTimeMillis();
        assertTrue(left > 29 * 60000L && left <= 30 * 60000L);
        Canvas canvas = draw(view);
        ShadowCanvas drawn = shadowOf(canvas);
        // Circles 0 and 3 must share a radius while circle 4 is smaller. This is how the drawing
        // of the selected slot is checked.
        assertEquals(drawn.getDrawnCircle(0).radius, drawn.getDrawnCircle(3).radius, 0);
        assertTrue(drawn.getDrawnCircle(4).radius < drawn.getDrawnCircle(3).radius);
        // The notification is read only after the timer screen pauses.
        timer.pause();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("30 min", shadowOf(nm).getAllNotifications().get(0).extras.getString(NotificationCompat.EXTRA_TEXT));

        tap(view, 0);
        assertEquals(0, AlarmLogic.getAlarmEndTime(app));

        tap(view, 3);
        // An end time 1 ms in the past makes the next minute tick treat the timer as expired.
        AlarmLogic.saveAlarmEndTime(app, System.currentTimeMillis() - 1);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Host.idle(100);
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertEquals(AlarmMode.MODE_NONE, Conf.alarmMode.type);
        assertEquals("Off", Conf.alarmTips);
        assertEquals(0, shadowOf(nm).size());
    }

    private static Canvas draw(TimeView view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    private static void tap(TimeView view, int slot) {
        // The view is drawn once before the touch, so anything it works out while drawing is in
        // place when the taps arrive.
        draw(view);
        // x is the slot's centre when the width is split evenly across the alarm modes. For
        // example, a width of 700 with 7 modes gives 700 × 3.5 / 7 = 350 for slot 3.
        float x = view.getWidth() * (slot + 0.5f) / AlarmLogic.getAlarmModes().size();
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(100);
    }
}

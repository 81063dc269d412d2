/*
 * Starts home with a ten-minute timer set so that a song plays and the playback notification
 * appears, then checks the session's position ticks, the notification's title, timer text and
 * play/pause action, direct media session callbacks, and MyReceiver's broadcasts. Each step leaves
 * the player in the state the next one expects.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.session.MediaSessionCompat;

import com.welreria.blringtonelib.activity.HomeActivity;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.logic.AlarmLogic;
import com.welreria.blringtonelib.logic.NotificationLogic;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.receiver.MyReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The playback notification, its MyReceiver broadcasts, the media session's position ticks and its toggle. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void notificationShowsSongAndTimerAndReceiverDrivesPlayback() throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        Conf.alarmTips = "10 min";
        // An end time ten minutes ahead, with Conf.alarmTips set, makes the notification text read
        // "10 min".
        AlarmLogic.saveAlarmEndTime(app, System.currentTimeMillis() + 600000);
        Robolectric.buildActivity(HomeActivity.class).setup();
        Host.idleUntil(PlayerManager.getInstance()::isPlaying);
        // The session is held by NotificationLogic's static playNotification, so it is fetched by
        // reflection.
        MediaSessionCompat session = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(NotificationLogic.class, "playNotification"), "mediaSessionCompat");
        // The device's controller hands back the metadata that the session holds: the 30 s duration.
        shadowOf((MediaController) session.getController().getMediaController()).setMetadata(new MediaMetadata.Builder().putLong(MediaMetadata.METADATA_KEY_DURATION, 30000).build());
        Host.idle(1000);
        // Two looper seconds apart, the reported position must grow while playing.
        long position = session.getController().getPlaybackState().getPosition();
        Host.idle(1000);
        assertTrue(session.getController().getPlaybackState().getPosition() > position);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // 998 is the id this notification is posted under.
        Notification n = shadowOf(nm).getNotification(998);
        assertEquals(PlayerManager.getInstance().getCurrentLoadingSong().name, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10 min", n.extras.getString(Notification.EXTRA_TEXT));
        // While playing, the first action shows pause; sending it pauses and the reposted
        // notification shows play, and sending that resumes.
        assertEquals(android.R.drawable.ic_media_pause, n.actions[0].getIcon().getResId());
        n.actions[0].actionIntent.send();
        Host.idle(100);
        assertFalse(PlayerManager.getInstance().isPlaying());
        n = shadowOf(nm).getNotification(998);
        assertEquals(android.R.drawable.ic_media_play, n.actions[0].getIcon().getResId());
        n.actions[0].actionIntent.send();
        Host.idle(100);
        assertTrue(PlayerManager.getInstance().isPlaying());

        // The session's callback stub is called directly with the package name and two int
        // arguments of 0; onPause must stop playback and onPlay restart it.
        Object stub = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
        for (String call : new String[] {"onPause", "onPlay"}) {
            ReflectionHelpers.callInstanceMethod(stub, call, ClassParameter.from(String.class, app.getPackageName()), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
            Host.idle(100);
            assertEquals(call.equals("onPlay"), PlayerManager.getInstance().isPlaying());
        }

        // alarm_pause stops playback, clears the saved end time to 0 and sets the text to Off.
        app.sendBroadcast(new Intent(MyReceiver.receiver_Key).putExtra("action", "alarm_pause"));
        Host.idle(100);
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertEquals(0, AlarmLogic.getAlarmEndTime(app));
        assertEquals("Off", shadowOf(nm).getNotification(998).extras.getString(Notification.EXTRA_TEXT));
        // cancel removes the notification, play reposts it and toHideNotification removes it
        // again; playback is still on at the end.
        for (String action : new String[] {"cancel", "play", "toHideNotification"}) {
            app.sendBroadcast(new Intent(MyReceiver.receiver_Key).putExtra("action", action));
            Host.idle(100);
            assertEquals(action.equals("play") ? 1 : 0, shadowOf(nm).size());
        }
        assertTrue(PlayerManager.getInstance().isPlaying());
    }
}

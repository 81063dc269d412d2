/*
 * Opens the detail screen from a playing home screen and taps its share button, then checks that
 * the chooser wraps an ACTION_SEND intent of type text/plain carrying Conf.shareStr.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.welreria.blringtonelib.activity.HomeActivity;
import com.welreria.blringtonelib.activity.SongDetailActivity;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.songdetail.OperationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail screen's share button opens a chooser sending Conf.shareStr as plain text. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareButtonOpensChooserWithShareText() throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home is idled until playback starts and then 2.1 seconds more before Host.next is asked
        // for the detail screen the home screen opened.
        Host.idleUntil(() -> PlayerManager.getInstance().isPlaying());
        Host.idle(2100);
        SongDetailActivity detail = Host.next(home);

        // Child 2 of OperationBar is the share button.
        Host.find(Host.content(detail), OperationBar.class, null).getChildAt(2).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(Conf.shareStr, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Plays one demo song through PlayerManager, then calls by hand the focus listener that the app
 * registered with AudioManager, to check pause and resume, and finally checks that a refused focus
 * request is reported as false.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.player.AudioSourceManager;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.net.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Losing audio focus pauses, a later gain resumes only what the loss paused, and abandoned focus is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusTest {

    @Test
    public void lossPausesAndGainResumesOnlyWhatTheLossPaused() throws Exception {
        Host.start();
        Context app = RuntimeEnvironment.getApplication();
        Song song = new Song();
        song.id = "1001";
        song.platform = "demo";
        song.loadDetail();
        NetworkManager.getInstance().init(app);
        PlayerManager player = PlayerManager.getInstance();
        player.onItemClick(app, null, List.of(song), 0);
        Host.idleUntil(player::isPlaying);
        // The shadow AudioManager keeps the last focus request, so its listener is the app's own
        // and can be fed focus changes directly.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isPlaying());

        // Pausing by hand before the loss means the later gain has nothing that the loss paused,
        // so playback must stay off.
        player.playAndPauseMain(app);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(player.isPlaying());

        AudioSourceManager.getInstance().abandonAudioFocus();
        // After abandoning, the shadow refuses the next request, so requestAudioFocus has to
        // return false instead of assuming focus is still held.
        shadowOf(app.getSystemService(AudioManager.class)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        assertFalse(AudioSourceManager.getInstance().requestAudioFocus());
    }
}

/*
 * Drives the home screen's song list through one tap with the network cut and one with it
 * restored, and checks the player, the list rows and the disc view after each. A media info
 * provider installed before the activity starts records every data source the shadow media player
 * is given and reports each one as 30000 ms long. The online NetworkInfo is captured before it is
 * cleared, so the same object can be put back for the second tap.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welreria.blringtonelib.activity.HomeActivity;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.player.SoundPool;
import com.welreria.blringtonelib.view.common.adapter.PlayingStatusView;
import com.welreria.blringtonelib.view.home.PlayBtn;
import com.welreria.blringtonelib.view.home.page.song.SongsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Tapping a song row offline gives the tip; online it streams, shows the bars and spins the disc. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void tapOfflineGivesTipThenOnlinePlaysWithBarsAndDisc() throws Exception {
        Host.catalogue();
        List<DataSource> sources = new ArrayList<>();
        // Sources are appended in call order, so the last entry is the one handed to the player
        // most recently.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Offline is set only after setup, so the home screen has already been built with a
        // connection when the tap happens.
        shadowOf(cm).setActiveNetworkInfo(null);
        Host.idle(300);
        ListView list = Host.find(Host.find(Host.content(home), SongsList.class, null), ListView.class, null);

        // Row 1 is tapped rather than row 0, so the later check that row 0 has no playing status
        // tells the two rows apart.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Host.idle(100);
        assertEquals("No network, please check your connection", ShadowToast.getTextOfLatestToast());
        assertNull(SoundPool.getInstance().getMainSound());
        View disc = ((ViewGroup) Host.find(Host.content(home), PlayBtn.class, null)).getChildAt(1);
        // A rotation of exactly zero shows the disc did not start turning for the refused tap.
        assertEquals(0f, disc.getRotation(), 0f);

        shadowOf(cm).setActiveNetworkInfo(online);
        // The row's second text is read before tapping so it can be matched against the name of
        // the player's main sound.
        String name = Host.texts(list.getChildAt(1)).get(1);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // A real-time pause is used alongside idling, so the wait covers wall-clock delays as well
        // as queued looper work.
        Thread.sleep(1100);
        Host.idle(1000);
        Song song = SoundPool.getInstance().getMainSound();
        assertEquals(name, song.name);
        // DataSource.toDataSource builds the same kind of key the provider recorded, so equality
        // shows the song's URL reached the player.
        assertEquals(DataSource.toDataSource(song.url), sources.get(sources.size() - 1));
        assertNotNull(Host.find(list.getChildAt(1), PlayingStatusView.class, null));
        assertNull(Host.find(list.getChildAt(0), PlayingStatusView.class, null));
        assertNotEquals(0f, disc.getRotation(), 0f);
    }
}

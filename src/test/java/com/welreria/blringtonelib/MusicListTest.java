/*
 * Loads the catalogue, puts the Night Drive playlist into the player and opens MusicListActivity,
 * which must list that playlist's name, count and songs; tapping a row must then play that song.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.welreria.blringtonelib.activity.MusicListActivity;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.net.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The music list sheet shows the current playlist and plays a tapped row. */
@RunWith(RobolectricTestRunner.class)
public class MusicListTest {

    @Test
    public void sheetShowsCurrentPlaylistAndPlaysTappedRow() throws Exception {
        Playlist night = playlist("Night Drive");
        // The sheet reads the player's current playlist, so it is set before the activity is
        // built.
        PlayerManager.getInstance().cleanAndAddPlaylist(night, night.songs);
        Activity sheet = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ImageView cover = Host.find(Host.content(sheet), ImageView.class, null);
        // Texts are read only once the cover image has a drawable.
        Host.idleUntil(() -> cover.getDrawable() != null);

        List<String> texts = Host.texts(Host.content(sheet));
        // Night Drive holds three songs, shown as "3 songs".
        assertTrue(texts.toString(), texts.containsAll(List.of("Night Drive", "3 songs", "Neon Highway", "Midnight Radio", "Tail Lights")));
        Host.tapRow(Host.find(Host.content(sheet), AbsListView.class, null), "Midnight Radio");
        Host.idleUntil(() -> PlayerManager.getInstance().isPlaying());
        assertEquals("Midnight Radio", PlayerManager.getInstance().getCurrentLoadingSong().name);
    }

    /**
     * Loads the catalogue, initialises NetworkManager and returns the playlist with the given
     * name; get() fails if there is none.
     */
    private static Playlist playlist(String name) throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        NetworkManager.getInstance().init(app);
        return AppConf.getInstance().getConfData().playlists.stream().filter(p -> p.name.equals(name)).findFirst().get();
    }
}

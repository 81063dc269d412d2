/*
 * Loads the catalogue, likes three songs and every playlist but one, then opens LikeListActivity
 * and works through both tabs: the order of the songs tab, unliking and playing a row, and the
 * playlists tab opening a liked playlist's detail.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.AbsListView;

import com.google.android.material.tabs.TabLayout;
import com.welreria.blringtonelib.activity.LikeListActivity;
import com.welreria.blringtonelib.activity.SongSheetLikeDetailActivity;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.ConfData;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.net.NetworkManager;
import com.welreria.blringtonelib.view.common.btn.MyToggleBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Favourites list liked songs (toggle, play) and liked playlists (open their detail). */
@RunWith(RobolectricTestRunner.class)
public class LikeListTest {

    @Test
    public void favouritesPlayUnlikeAndOpenLikedPlaylist() throws Exception {
        ConfData conf = load();
        Song bell = conf.songsAll.stream().filter(s -> s.name.equals("Morning Bell")).findFirst().get();
        // Songs are liked in the order Silver Rain, Tide Pool, Morning Bell; Ocean Waves is the
        // one playlist left unliked.
        LikeLogic.addSong(conf.songsAll.stream().filter(s -> s.name.equals("Silver Rain")).findFirst().get());
        LikeLogic.addSong(conf.songsAll.stream().filter(s -> s.name.equals("Tide Pool")).findFirst().get());
        LikeLogic.addSong(bell);
        conf.playlists.stream().filter(p -> !p.name.equals("Ocean Waves")).forEach(LikeLogic::addPlaylist);
        Activity likes = Robolectric.buildActivity(LikeListActivity.class).setup().get();
        Host.idle(100);
        AbsListView songs = Host.find(Host.content(likes), AbsListView.class, null);
        // Rows show the last liked song first; the numbered texts are row indexes, and texts with
        // a bar in them are left out.
        assertEquals(List.of("1", "Morning Bell", "2", "Tide Pool", "3", "Silver Rain"), Host.texts(songs).stream().filter(t -> !t.contains("|")).toList());

        // unliking the first row keeps it on screen; the last row still plays its own song
        Host.find(songs.getChildAt(0), MyToggleBtn.class, null).performClick();
        assertFalse(LikeLogic.isLike(bell));
        Host.tapRow(songs, "Silver Rain");
        Host.idleUntil(() -> PlayerManager.getInstance().isPlaying());
        assertEquals("Silver Rain", PlayerManager.getInstance().getCurrentLoadingSong().name);

        // Tab 1 swaps in the playlists list, so the AbsListView is looked up again instead of
        // reused.
        Host.find(Host.content(likes), TabLayout.class, null).getTabAt(1).select();
        Host.idle(100);
        AbsListView lists = Host.find(Host.content(likes), AbsListView.class, null);
        assertTrue(Host.texts(lists).toString(), Host.texts(lists).containsAll(List.of("Sunrise Classics", "Night Drive", "Winter Fireplace")));
        assertFalse(Host.texts(lists).contains("Ocean Waves"));
        Host.tapRow(lists, "Night Drive");
        // Host.next builds the activity the tap asked for; it must be the liked-playlist detail
        // and show that playlist's name.
        Activity detail = Host.next(likes);
        assertTrue(detail instanceof SongSheetLikeDetailActivity);
        assertTrue(Host.texts(Host.content(detail)).contains("Night Drive"));
    }

    /**
     * Loads the catalogue and initialises NetworkManager, returning the installed ConfData that
     * the liked items are taken from.
     */
    private static ConfData load() throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        NetworkManager.getInstance().init(app);
        return AppConf.getInstance().getConfData();
    }
}

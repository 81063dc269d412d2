/*
 * Drives SongSheetDetailActivity under Robolectric with a 1000dp-tall screen qualifier, using
 * PlayerManager's and LikeLogic's shared state as the observable result of each click. The helper
 * loads the catalogue and initialises NetworkManager before the activity is built. The test then
 * finds views through Host by type or text and walks one path: it shows the playlist, toggles the
 * like, changes play mode once, plays all, and taps a row.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.blringtonelib.activity.SongSheetDetailActivity;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.net.NetworkManager;
import com.welreria.blringtonelib.view.home.page.song.SongListPlayButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The playlist detail shows the chosen playlist, likes it, cycles play mode and plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SongSheetDetailTest {

    @Test
    public void detailShowsLikesAndPlaysThePlaylist() throws Exception {
        Playlist ocean = playlist("Ocean Waves");
        // The intent carries the playlist's position in the catalogue list rather than the object.
        // indexOf matches with equals, and ocean was taken from this same list, so the position is
        // found.
        Intent intent = new Intent().putExtra("index", AppConf.getInstance().getConfData().playlists.indexOf(ocean));
        Activity detail = Robolectric.buildActivity(SongSheetDetailActivity.class, intent).setup().get();
        View root = Host.content(detail);
        ImageView cover = Host.find(root, ImageView.class, null);
        // Texts are read only after the cover has a drawable. "3 songs" is the count line for the
        // three titles listed after it.
        Host.idleUntil(() -> cover.getDrawable() != null);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Ocean Waves", "3 songs", "Play all", "Coral Reef", "Tide Pool", "Seagull Song")));

        // The like control is found by layout position: it is the first child of the parent that
        // holds the "3 songs" label. Moving either view in the layout breaks this lookup.
        View like = ((ViewGroup) Host.find(root, TextView.class, "3 songs").getParent()).getChildAt(0);
        // Two clicks toggle the like on and then off, so the playlist ends up unliked, as it
        // started.
        like.performClick();
        assertTrue(LikeLogic.isLike(ocean));
        like.performClick();
        assertFalse(LikeLogic.isLike(ocean));
        // The play-mode control is the first sibling of the play-all button. One click moves from
        // the default PLAYLIST_LOOP to SINGLE_LOOP, the order PlayerManagerTest also checks.
        View playAll = Host.find(root, SongListPlayButton.class, null);
        ((ViewGroup) playAll.getParent()).getChildAt(0).performClick();
        assertEquals("SINGLE_LOOP", PlayerManager.getInstance().getPlayMode().name);

        playAll.performClick();
        Host.idleUntil(() -> PlayerManager.getInstance().isPlaying());
        // Play all starts at the first listed song and makes this exact playlist instance the
        // current one.
        assertEquals("Coral Reef", PlayerManager.getInstance().getCurrentLoadingSong().name);
        assertSame(ocean, PlayerManager.getInstance().getCurPlaylist());
        Thread.sleep(500);
        // Tapping the third row switches playback to that song. The wait ends only once it is both
        // the loading song and playing.
        Host.tapRow(Host.find(root, AbsListView.class, null), "Seagull Song");
        Host.idleUntil(() -> "Seagull Song".equals(PlayerManager.getInstance().getCurrentLoadingSong().name) && PlayerManager.getInstance().isPlaying());
    }

    /**
     * Loads the catalogue and initialises NetworkManager with the application, then returns the
     * first playlist whose name matches exactly. get() throws NoSuchElementException when no
     * playlist has that name.
     */
    private static Playlist playlist(String name) throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        NetworkManager.getInstance().init(app);
        return AppConf.getInstance().getConfData().playlists.stream().filter(p -> p.name.equals(name)).findFirst().get();
    }
}

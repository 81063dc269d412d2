/*
 * Loads the catalogue, adds eight empty playlists and opens HomeActivity, then checks its screens
 * in one pass: the playlist header and grid, the auto-start of the first listed song and the song
 * detail it opens, the song type switch, and the bottom bar tabs. The list's song names are
 * captured once as daily and compared after each switch, so every step depends on the ones before
 * it.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welreria.blringtonelib.activity.HomeActivity;
import com.welreria.blringtonelib.activity.PlaylistAllActivity;
import com.welreria.blringtonelib.activity.SongDetailActivity;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.logic.player.SoundPool;
import com.welreria.blringtonelib.view.home.BottomBar;
import com.welreria.blringtonelib.view.home.PlayBtn;
import com.welreria.blringtonelib.view.home.page.song.PlaylistGrid;
import com.welreria.blringtonelib.view.home.page.song.SongPage;
import com.welreria.blringtonelib.view.home.page.song.SongsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/** Home's playlist grid, song list switch, first-song start, disc and bottom bar tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsListsStartsFirstSongAndSwitchesTabs() throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        // Eight extra playlists push the total past what the grid shows, so the header count and
        // the six-tile grid can be told apart.
        for (int i = 0; i < 8; i++) {
            Playlist p = new Playlist();
            p.name = "Mix " + i;
            p.songs = new ArrayList<>();
            AppConf.getInstance().getConfData().playlists.add(p);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.idle(100);
        View content = Host.content(home);
        List<String> texts = Host.texts(content);
        // 12 is the catalogue's own four playlists plus the eight added above.
        assertTrue(texts.toString(), texts.contains("Playlists ( 12 )") && texts.contains("Mix 1"));
        ListView list = Host.find(Host.find(content, SongsList.class, null), ListView.class, null);
        List<String> daily = names(list);

        Host.idleUntil(PlayerManager.getInstance()::isPlaying);
        // The song that starts on its own is the first row of the default list.
        assertEquals(daily.get(0), SoundPool.getInstance().getMainSound().name);
        Host.idle(2000);
        // Two seconds after playback starts, home opens SongDetailActivity without a tap; the play
        // button then opens it again.
        assertEquals(SongDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Host.find(content, PlayBtn.class, null).performClick();
        assertEquals(SongDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ((View) Host.find(content, TextView.class, "More >").getParent()).performClick();
        assertEquals(PlaylistAllActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        GridView grid = Host.find(Host.find(content, PlaylistGrid.class, null), GridView.class, null);
        assertEquals(6, grid.getCount());
        // The tile's text is read before the click so the opened sheet can be checked for the same
        // name.
        String tile = Host.texts(grid.getChildAt(1)).get(0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity sheet = Host.next(home);
        assertTrue(Host.texts(Host.content(sheet)).contains(tile));

        GridView types = Host.find(Host.find(content, SongsList.class, null), GridView.class, null);
        types.performItemClick(types.getChildAt(1), 1, 1);
        Host.idle(100);
        // daily is a separate list, so it keeps its 30 names while the second type fills the list
        // view with a different 30.
        assertEquals(30, daily.size());
        assertEquals(30, names(list).size());
        assertNotEquals(new HashSet<>(daily), new HashSet<>(names(list)));

        ViewGroup tabs = (ViewGroup) Host.find(Host.find(content, BottomBar.class, null), ImageView.class, null).getParent();
        // Real time passes here; Host.idle only moves the looper's clock, not
        // System.currentTimeMillis.
        Thread.sleep(1000);
        tabs.getChildAt(1).performClick();
        Host.idle(100);
        // Tab 1 removes SongPage and shows the page with the Version row; tab 0 brings the song
        // page back.
        assertNull(Host.find(content, SongPage.class, null));
        assertTrue(Host.texts(content).contains("Version"));
        tabs.getChildAt(0).performClick();
        Host.idle(100);
        assertFalse(Host.texts(content).contains("Version"));
        types.performItemClick(types.getChildAt(0), 0, 0);
        Host.idle(100);
        // Going back to the first type restores the same 30 names in the same order.
        assertEquals(daily, names(list));
    }

    /**
     * Keeps only song names: texts made only of digits, such as a row's "1", and texts containing
     * "| " are dropped.
     */
    private static List<String> names(View list) {
        return Host.texts(list).stream().filter(t -> !t.matches("\\d+|.*\\| .*")).collect(Collectors.toList());
    }
}

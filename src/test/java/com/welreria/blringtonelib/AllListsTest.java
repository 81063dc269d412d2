/*
 * Robolectric test that walks three screens in order. It taps a named row on the all-playlists
 * list and then on the song-sheet list, checking each time that a detail screen showing that name
 * opens. It then checks that the all-songs list shows every catalogue song and that tapping one
 * makes it the player's current loading song. Finally each screen is closed by a touch on its back
 * button.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.welreria.blringtonelib.activity.PlaylistAllActivity;
import com.welreria.blringtonelib.activity.SongAllActivity;
import com.welreria.blringtonelib.activity.SongSheetDetailActivity;
import com.welreria.blringtonelib.activity.SongSheetListActivity;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.net.NetworkManager;
import com.welreria.blringtonelib.view.common.TopBar;
import com.welreria.blringtonelib.view.common.TopTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** All playlists and the song-sheet list open the tapped playlist; all songs plays the tapped song. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AllListsTest {

    @Test
    public void listsOpenTappedPlaylistAndShowAllSongs() throws Exception {
        // Loading comes first, so the catalogue and NetworkManager are in place before the first
        // screen is built.
        load();
        Activity all = Robolectric.buildActivity(PlaylistAllActivity.class).setup().get();
        Host.idle(100);
        Host.tapRow(Host.find(Host.content(all), AbsListView.class, null), "Winter Fireplace");
        assertOpens(all, "Winter Fireplace");

        // The song-sheet list is opened from the all-playlists screen, so the next activity is
        // looked up from that screen.
        Router.openSongSheetList(all);
        Activity sheets = Host.next(all);
        assertTrue(sheets instanceof SongSheetListActivity);
        Host.idle(100);
        Host.tapRow(Host.find(Host.content(sheets), AbsListView.class, null), "Night Drive");
        assertOpens(sheets, "Night Drive");

        Router.openSongAll(sheets);
        Activity songs = Host.next(sheets);
        assertTrue(songs instanceof SongAllActivity);
        // containsAll lets titles and other extra texts appear without failing, as long as every
        // catalogue song name is shown.
        assertTrue(Host.texts(Host.content(songs)).containsAll(AppConf.getInstance().getConfData().songs.stream().map(s -> s.name).toList()));
        Host.tapRow(Host.find(Host.content(songs), AbsListView.class, null), "Golden Hour");
        assertEquals("Golden Hour", PlayerManager.getInstance().getCurrentLoadingSong().name);

        // The screens are closed newest first, the reverse of the order they were opened in.
        for (Activity screen : new Activity[] {songs, sheets, all}) {
            assertBackTouchCloses(screen);
        }
    }

    /** No action bar lies over the top bar: a touch at the centre of its back button closes the screen. */
    private static void assertBackTouchCloses(Activity screen) {
        ViewGroup bar = Host.find(Host.content(screen), TopBar.class, null);
        // On a TopBar screen the back button is the second child of the bar's second child; other
        // screens use TopTitle's left button.
        View back = bar != null ? ((ViewGroup) bar.getChildAt(1)).getChildAt(1) : Host.find(Host.content(screen), TopTitle.class, null).getLeftBtn();
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // DOWN then UP at the same point makes a click. For example, a 48x48 button at window
        // position (0, 24) is touched at (24, 48).
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The events enter through the decor view in window coordinates, so the touch reaches
            // whatever view lies topmost at that point.
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                    at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f, 0));
        }
        Host.idle(10);
        assertTrue(screen.isFinishing());
    }

    private static void assertOpens(Activity from, String name) {
        Activity detail = Host.next(from);
        assertTrue(detail instanceof SongSheetDetailActivity);
        // The detail screen must show the tapped name somewhere among its texts.
        assertTrue(Host.texts(Host.content(detail)).contains(name));
    }

    private static void load() throws Exception {
        Host.catalogue();
        // NetworkManager is initialised with the Robolectric application, not with an activity.
        Context app = RuntimeEnvironment.getApplication();
        NetworkManager.getInstance().init(app);
    }
}

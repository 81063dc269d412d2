/*
 * Opens HomeActivity, switches to the More tab and checks its rows and where each leads, then
 * walks the clear-cache dialog: Cancel and a tap outside close it, and Clear stops playback,
 * removes the cache directory and leaves the More page showing zero. A 2048-byte file written into
 * the cache first gives the size row a known value.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welreria.blringtonelib.activity.ClearnCacheActivity;
import com.welreria.blringtonelib.activity.HomeActivity;
import com.welreria.blringtonelib.activity.LikeListActivity;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.FileUtils;
import com.welreria.blringtonelib.view.home.BottomBar;
import com.welreria.blringtonelib.view.home.page.more.MorePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The More page's rows and the clear-cache dialog it opens. */
@RunWith(RobolectricTestRunner.class)
public class MorePageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The cache directory the app measures and clears; each test writes a file in it before
     * opening home.
     */
    private final File cache = new File(FileUtils.makeCachePath(app, "cache"));

    @Test
    public void morePageShowsItsRowsAndOpensWhatTheyName() throws Exception {
        Files.write(new File(cache, "song").toPath(), new byte[2048]);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MorePage more = more(home);
        // 2048 bytes are shown as 2.00KB; the ">" comes between the Privacy Agreement and Clear
        // cache rows.
        assertEquals(Arrays.asList("My favourites", "Privacy Agreement", ">", "Clear cache", "2.00KB", "Version", "1.0.0"), Host.texts(more));
        assertNull(Host.find(more, AdView.class, null));

        row(more, "My favourites").performClick();
        assertEquals(LikeListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        row(more, "Privacy Agreement").performClick();
        // The privacy row opens a web address by ACTION_VIEW with an https scheme instead of an
        // app activity.
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
        row(more, "Clear cache").performClick();
        assertEquals(ClearnCacheActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheClosesOnCancelOrOutsideAndClearPausesDeletesAndUpdatesTheMorePage() throws Exception {
        // This test doesn't call Host.start, so media info is set here for the song to decode as
        // 30 s and start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Files.write(new File(cache, "song").toPath(), new byte[2048]);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MorePage more = more(home);
        Host.idleUntil(() -> PlayerManager.getInstance().isPlaying());

        // Each dialog instance is built directly to check its two ways of closing, before the one
        // started from the More page.
        Activity dialog = Robolectric.buildActivity(ClearnCacheActivity.class).setup().get();
        Host.find(Host.content(dialog), Button.class, "Cancel").performClick();
        assertTrue(dialog.isFinishing());
        // Tapping the content view's first child, its outermost layout, must also finish the
        // activity.
        Activity outside = Robolectric.buildActivity(ClearnCacheActivity.class).setup().get();
        ((ViewGroup) Host.content(outside)).getChildAt(0).performClick();
        assertTrue(outside.isFinishing());

        row(more, "Clear cache").performClick();
        // Home's window stays hidden while the dialog runs and is shown again once it has
        // finished, before the size row is read.
        home.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        Activity clear = Host.next(home);
        Host.find(Host.content(clear), Button.class, "Clear").performClick();
        assertTrue(clear.isFinishing());
        assertFalse(PlayerManager.getInstance().isPlaying());
        // Clear deletes the whole cache directory, not only the file in it, and stops playback.
        assertFalse(cache.exists());
        home.getWindow().getDecorView().setVisibility(View.VISIBLE);
        assertEquals(Arrays.asList("Clear cache", "0B"), Host.texts(row(more, "Clear cache")));
    }

    /**
     * Waits a second of real time, runs the looper, then taps the bottom bar's second tab; the
     * tabs' row is the parent of the bar's first ImageView.
     */
    private MorePage more(HomeActivity home) throws InterruptedException {
        Thread.sleep(1000);
        Host.idle(100);
        ImageView homeTab = Host.find(Host.find(Host.content(home), BottomBar.class, null), ImageView.class, null);
        ((ViewGroup) homeTab.getParent()).getChildAt(1).performClick();
        Host.idle(100);
        return Host.find(Host.content(home), MorePage.class, null);
    }

    /**
     * The title's parent is the whole row, so clicking it or reading its texts takes in the value
     * beside the title.
     */
    private View row(View more, String title) {
        return (View) Host.find(more, TextView.class, title).getParent();
    }
}

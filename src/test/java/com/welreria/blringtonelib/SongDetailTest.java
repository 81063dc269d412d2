/*
 * Builds a three-song queue from ids filled in by Song.loadDetail, starts the first song, then
 * opens SongDetailActivity and works through its views. It checks the title, artist and time
 * texts, the lyric line at the current position, seeking on the progress bar, play and pause,
 * skipping, play-mode cycling, like, the list and search buttons, and closing. A KeyguardLock must
 * be disabled while the screen is open and enabled again once the activity is destroyed. Lyric
 * checks draw LyricView onto a bitmap canvas and read the third text drawn.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.activity.MusicListActivity;
import com.welreria.blringtonelib.activity.SearchActivity;
import com.welreria.blringtonelib.activity.SongDetailActivity;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.net.NetworkManager;
import com.welreria.blringtonelib.view.common.TopBar;
import com.welreria.blringtonelib.view.common.playbtn.PlayPauseBtn;
import com.welreria.blringtonelib.view.songdetail.LyricView;
import com.welreria.blringtonelib.view.songdetail.OperationBar;
import com.welreria.blringtonelib.view.songdetail.PlayBar;
import com.welreria.blringtonelib.view.songdetail.PlayProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The song detail screen shows the playing song, drives playback, and gives the lock screen back when it closes. */
@RunWith(RobolectricTestRunner.class)
public class SongDetailTest {

    @Test
    public void detailShowsSongLyricsTimesAndControlsPlayback() throws Exception {
        Host.start();
        List<Song> songs = new ArrayList<>();
        for (String id : new String[] {"2001", "2002", "2003"}) {
            Song s = new Song();
            s.id = id;
            s.platform = "demo";
            s.loadDetail();
            songs.add(s);
        }
        NetworkManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Index 0 starts the queue at song 2001.
        PlayerManager.getInstance().onItemClick(RuntimeEnvironment.getApplication(), null, songs, 0);
        Host.idleUntil(PlayerManager.getInstance()::isPlaying);
        ActivityController<SongDetailActivity> controller = Robolectric.buildActivity(SongDetailActivity.class).setup();
        SongDetailActivity detail = controller.get();
        KeyguardManager.KeyguardLock keyguard = detail.getSystemService(KeyguardManager.class).newKeyguardLock("test");
        assertFalse(shadowOf(keyguard).isEnabled());
        View content = Host.content(detail);
        Host.idle(800);
        assertTrue(Host.texts(content).containsAll(List.of("Early Bird", "Jack Reed", "00:30")));
        LyricView lyric = Host.find(content, LyricView.class, null);
        assertEquals(songs.get(0).lyric.lines.get(1).content, shadowOf(draw(lyric)).getDrawnTextEvent(2).text);

        PlayProgressBar bar = Host.find(content, PlayProgressBar.class, null);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, bar.getWidth() / 2f, 5, 0));
        }
        Host.idle(10);
        // The content is drawn before its texts are read, so they reflect the seek.
        draw(content);
        assertTrue(Host.texts(content).contains("00:15"));
        assertEquals(songs.get(0).lyric.lines.get(2).content, shadowOf(draw(lyric)).getDrawnTextEvent(2).text);

        ViewGroup play = Host.find(content, PlayBar.class, null);
        Host.find(play, PlayPauseBtn.class, null).performClick();
        assertFalse(PlayerManager.getInstance().isPlaying());
        Host.find(play, PlayPauseBtn.class, null).performClick();
        assertTrue(PlayerManager.getInstance().isPlaying());
        // Child 2 of PlayBar is tapped twice. Afterwards the current song is songs.get(2), First
        // Light, which the like checks below rely on.
        play.getChildAt(2).performClick();
        Host.idle(200);
        play.getChildAt(2).performClick();
        Host.idle(1200);
        assertTrue(Host.texts(content).contains("First Light"));

        ViewGroup ops = Host.find(content, OperationBar.class, null);
        // Each tap on child 3 moves to the next mode, in the order single, random, cycle. The icon
        // must then match that mode's bitmap.
        for (String icon : new String[] {"ui/ic_modesingle.png", "ui/ic_moderadom.png", "ui/ic_modecycle.png"}) {
            ops.getChildAt(3).performClick();
            assertTrue(((BitmapDrawable) ((ImageView) ops.getChildAt(3)).getDrawable()).getBitmap().sameAs(AppResource.getBitmap(icon)));
        }
        // Like toggles for the current song, so two taps set it and then clear it.
        ops.getChildAt(1).performClick();
        assertTrue(LikeLogic.isLike(songs.get(2)));
        ops.getChildAt(1).performClick();
        assertFalse(LikeLogic.isLike(songs.get(2)));
        ops.getChildAt(4).performClick();
        assertEquals(MusicListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Inside the TopBar's second child, child 2 opens search and child 1 finishes the
        // activity.
        ViewGroup top = (ViewGroup) ((ViewGroup) Host.find(content, TopBar.class, null)).getChildAt(1);
        top.getChildAt(2).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        top.getChildAt(1).performClick();
        assertTrue(detail.isFinishing());
        // The keyguard must be enabled again only once the activity has gone through destroy.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(keyguard).isEnabled());
    }

    private static Canvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }
}

/*
 * Holds two independent checks: a playlist found by search starts an activity whose index extra
 * points at that playlist, and LyricView draws its lines top to bottom in insertion order. The
 * first test reorders the shared config's playlist list so the sought playlist is not at index 0.
 * The second puts a hand-built song into PlayerManager's current loading song and records every
 * drawText call through an overriding Canvas.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;

import com.welreria.blringtonelib.activity.SearchActivity;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.Lyric;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.songdetail.LyricView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A found playlist opens itself, and the lyric view shows line 0 above line 1. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistResultAndLyricViewTest {

    @Test
    public void searchResultPlaylistOpensThatPlaylist() throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        List<Playlist> playlists = AppConf.getInstance().getConfData().playlists;
        // Moving Ocean Waves off index 0 means a correct answer needs a real index. A missing
        // extra gives -1, which makes get throw rather than pass.
        if (playlists.get(0).name.equals("Ocean Waves")) {
            Collections.swap(playlists, 0, 1);
        }
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = Host.find(Host.content(search), EditText.class, null);
        field.requestFocus();
        // The shadow activity is also told the field has focus, so code that reads the activity's
        // current focus finds it.
        shadowOf(search).setCurrentFocus(field);
        field.setText("Ocean");
        // Only a key-up Enter is dispatched, so the search has to fire on release.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Host.idle(100);

        AbsListView grid = Host.find(Host.content(search), GridView.class, null);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("Ocean Waves", playlists.get(shadowOf(search).getNextStartedActivity().getIntExtra("index", -1)).name);
    }

    @Test
    public void lyricViewDrawsLineZeroAboveLineOne() {
        Song song = new Song();
        song.lyric = new Lyric();
        // The first two lines share a timestamp, so their drawn order can come only from the order
        // they were added.
        song.lyric.addLine("first", "00:00.000");
        song.lyric.addLine("second", "00:00.000");
        song.lyric.addLine("third", "00:01.000");
        PlayerManager.getInstance().currentLoadingSong = song;
        LyricView view = new LyricView(RuntimeEnvironment.getApplication());
        // Laying out at 300 by 500 gives the unattached view bounds to draw into.
        view.layout(0, 0, 300, 500);
        List<String> drawn = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The empty strings before and after the three lines are also drawn by the view and are
        // part of the expected sequence.
        assertEquals(List.of("", "first", "second", "third", ""), drawn);
    }
}

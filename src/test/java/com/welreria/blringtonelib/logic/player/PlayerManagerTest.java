/*
 * Checks PlayerManager's navigation, play modes and song list through its shared singleton, using
 * real demo songs. Waits go through playing(), so each check follows a finished transition.
 */
package com.welreria.blringtonelib.logic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.welreria.blringtonelib.Host;
import com.welreria.blringtonelib.data.PlayMode;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.data.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** PlayerManager's rules: next / previous and song end per play mode, mode cycle, list replacement. */
@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {

    private final PlayerManager pm = PlayerManager.getInstance();

    private static List<Song> songs(String... ids) {
        List<Song> list = new ArrayList<>();
        for (String id : ids) {
            Song s = new Song();
            s.id = id;
            s.platform = "demo";
            s.loadDetail();
            list.add(s);
        }
        return list;
    }

    private String ids() {
        return pm.getSongList().stream().map(s -> s.id).collect(Collectors.joining(","));
    }

    /**
     * Waits until playback runs, then returns the id of the song being loaded.
     */
    private String playing() throws Exception {
        Host.idleUntil(pm::isPlaying);
        return pm.getCurrentLoadingSong().id;
    }

    @Test
    public void nextAndPreviousWrapAndSongEndFollowsTheMode() throws Exception {
        Host.start();
        Context app = RuntimeEnvironment.getApplication();
        // The list is 1001, 1002, 1003, and playback starts on the last song.
        pm.cleanAndAddPlaylist(null, songs("1001", "1002", "1003"));
        pm.loadAndPlayMainAudio(app, pm.getSongList().get(2));
        // Next from the last wraps to 1001. Previous from the first wraps to 1003, and previous
        // again gives 1002.
        pm.nextSong(app);
        assertEquals("1001", playing());
        pm.preSong(app);
        assertEquals("1003", playing());
        pm.preSong(app);
        assertEquals("1002", playing());
        // Each 30-second idle is expected to let the current song end. In the default
        // PLAYLIST_LOOP that advances 1002→1003→1001, wrapping at the end.
        Host.idle(30000);
        assertEquals("1003", playing());
        Host.idle(30000);
        assertEquals("1001", playing());

        assertEquals(PlayMode.PLAYLIST_LOOP, pm.getPlayMode().type);
        pm.changeMode();
        assertEquals(PlayMode.SINGLE_LOOP, pm.getPlayMode().type);
        // In SINGLE_LOOP, a song end replays 1001.
        Host.idle(30000);
        assertEquals("1001", playing());
        pm.changeMode();
        // The mode cycle is PLAYLIST_LOOP → SINGLE_LOOP → PLAYLIST_RANDOM → PLAYLIST_LOOP.
        assertEquals(PlayMode.PLAYLIST_RANDOM, pm.getPlayMode().type);
        pm.changeMode();
        assertEquals(PlayMode.PLAYLIST_LOOP, pm.getPlayMode().type);
    }

    @Test
    public void listIsReplacedOncePerIdAndIndexedById() {
        Playlist playlist = new Playlist();
        pm.cleanAndAddPlaylist(null, songs("1001", "1002"));
        // Replacing the list drops repeated ids and keeps the first occurrence, so 1003, 1001,
        // 1003 becomes 1003,1001.
        pm.cleanAndAddPlaylist(playlist, songs("1003", "1001", "1003"));
        assertEquals("1003,1001", ids());
        assertSame(playlist, pm.getCurPlaylist());
        // Passing the current list back in leaves its contents unchanged.
        pm.cleanAndAddPlaylist(playlist, pm.getSongList());
        assertEquals("1003,1001", ids());
        // add ignores an id already present and appends a new id at the end.
        pm.add(songs("1001").get(0));
        pm.add(songs("1004").get(0));
        assertEquals("1003,1001,1004", ids());
        // getIndex matches by id across distinct Song objects and returns -1 when the id is
        // absent.
        assertEquals(1, pm.getIndex(songs("1001").get(0)));
        assertEquals(-1, pm.getIndex(songs("1008").get(0)));
    }
}

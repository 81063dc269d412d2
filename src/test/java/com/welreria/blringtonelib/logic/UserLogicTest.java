/*
 * Stores a liked song, a liked playlist and two searches through the static logic classes, re-runs
 * UserLogic.init as a restart, and reads them back.
 */
package com.welreria.blringtonelib.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.data.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Liked songs, liked playlists and search history survive a restart of UserLogic. */
@RunWith(RobolectricTestRunner.class)
public class UserLogicTest {

    @Test
    public void likesAndSearchHistorySurviveARestart() {
        Song song = new Song();
        song.platform = "demo";
        song.id = "1001";
        // loadDetail fills in name and ring url for demo id 1001 before the song is liked.
        song.loadDetail();
        Playlist playlist = new Playlist();
        playlist.id = "p3";
        playlist.name = "Ocean Waves";
        playlist.songs = new ArrayList<>();
        LikeLogic.addSong(song);
        LikeLogic.addPlaylist(playlist);
        HistoryLogic.addHistory("Ocean");
        HistoryLogic.addHistory("Light");

        // Calling init with the application stands in for an app restart, so state must come back
        // from what the add calls stored.
        UserLogic.init(RuntimeEnvironment.getApplication());

        assertTrue(LikeLogic.isLike(song));
        // The restored song still has the name and ring url from loadDetail, not just its id.
        assertEquals("Morning Bell", LikeLogic.getLikeList().get(0).name);
        assertEquals("http://localhost:18080/ring/demo_1001.mp3", LikeLogic.getLikeList().get(0).rurl);
        assertTrue(LikeLogic.isLike(playlist));
        assertEquals("Ocean Waves", LikeLogic.getLikePlaylist().get(0).name);
        // History comes back newest first, because "Light" was added after "Ocean".
        assertEquals(Arrays.asList("Light", "Ocean"), HistoryLogic.getHistorys());
    }
}

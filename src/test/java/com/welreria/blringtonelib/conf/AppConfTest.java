/*
 * Installs synthetic catalogues of blank playlists and songs through setConfData. It checks the
 * numbering and the home subsets against the ConfData that setConfData hands back.
 */
package com.welreria.blringtonelib.conf;

import static org.junit.Assert.assertEquals;

import com.welreria.blringtonelib.data.ConfData;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.data.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;

/** AppConf's catalogue rules: songs numbered in shuffled order and the home subsets' sizes. */
@RunWith(RobolectricTestRunner.class)
public class AppConfTest {

    @Test
    public void homeTakesAtMostSixPlaylistsAndThirtySongsFromTheFront() {
        ConfData big = install(10, 40);
        for (int i = 0; i < 40; i++) {
            // Each song in the delivered list has its position as its index, 0 to 39.
            assertEquals(i, big.songs.get(i).index);
        }
        // With 10 playlists and 40 songs, home gets the first 6 playlists and the first 30 songs
        // of the delivered lists.
        assertEquals(big.playlists.subList(0, 6), AppConf.getInstance().getHomePlaylist());
        assertEquals(big.songs.subList(0, 30), AppConf.getInstance().getHomeSong());
        ConfData small = install(4, 8);
        // With fewer than the limits (4 playlists and 8 songs), home returns the whole lists.
        assertEquals(small.playlists, AppConf.getInstance().getHomePlaylist());
        assertEquals(small.songs, AppConf.getInstance().getHomeSong());
    }

    @Test
    public void customHomeSongsAreDistinct() {
        install(1, 40);
        List<Song> picked = AppConf.getInstance().getHomeSongCustom();
        // From 40 songs, the custom pick yields 30 distinct songs as Song's equals and hashCode
        // see them.
        assertEquals(30, new HashSet<>(picked).size());
        ConfData small = install(1, 8);
        // With only 8 songs, the custom pick covers exactly those 8.
        assertEquals(new HashSet<>(small.songs), new HashSet<>(AppConf.getInstance().getHomeSongCustom()));
    }

    /**
     * The array lets the lambda pass the delivered ConfData out. install reads it right after
     * setConfData returns, so it depends on the callback having already run. If it has not,
     * install returns null.
     */
    private static ConfData install(int playlists, int songs) {
        ConfData data = new ConfData();
        for (int i = 0; i < playlists; i++) {
            data.playlists.add(new Playlist());
        }
        for (int i = 0; i < songs; i++) {
            data.songs.add(new Song());
        }
        ConfData[] loaded = new ConfData[1];
        AppConf.getInstance().setConfData(RuntimeEnvironment.getApplication(), data, d -> loaded[0] = d);
        return loaded[0];
    }
}

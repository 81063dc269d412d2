/*
 * Calls Song.loadDetail repeatedly on one Song, changing its id between calls, to check that a
 * detail missing for platform demo changes nothing and a present one fills the fields.
 */
package com.welreria.blringtonelib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Song.loadDetail: a missing detail asset leaves the song as it was and is read once it exists. */
@RunWith(RobolectricTestRunner.class)
public class SongTest {

    @Test
    public void missingDetailAssetKeepsTheSongAndIsRetried() {
        Song song = new Song();
        song.platform = "demo";
        song.id = "9999";
        song.name = "Unknown";
        // No detail exists for id 9999, so every field keeps its prior value: url stays empty, and
        // rurl and lyric stay null.
        song.loadDetail();
        assertEquals("Unknown", song.name);
        assertEquals("", song.url);
        assertNull(song.rurl);
        assertNull(song.lyric);

        // The same object loads again once its id has a detail, replacing name, author and url.
        song.id = "1002";
        song.loadDetail();
        assertEquals("Silver Rain", song.name);
        assertEquals("Ben Carter", song.author);
        assertEquals("http://localhost:18080/audio/demo_1002.mp3", song.url);

        song.id = "1003";
        song.loadDetail();
        assertEquals("Silver Rain", song.name);
    }
}

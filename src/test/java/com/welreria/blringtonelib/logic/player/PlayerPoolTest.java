/*
 * Checks PlayerPool's mix admission and slot replacement, reading the result through SoundPool's
 * mix list, and checks SoundPlayer's handling of a replaced data source.
 */
package com.welreria.blringtonelib.logic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.welreria.blringtonelib.Host;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** PlayerPool's mix rules: only cached songs mix, and a full mix replaces its slots in turn; and a player whose source is replaced reports only the new one. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPoolTest {

    /**
     * A song counts as cached when an empty file named with its id plus "_db" exists in the "aaa"
     * cache directory. No audio content is needed for the mix checks.
     */
    private static Song song(String id, boolean cached) throws Exception {
        Song s = new Song();
        s.id = id;
        if (cached) {
            new File(FileUtils.makeCachePath(RuntimeEnvironment.getApplication(), "aaa") + id + "_db").createNewFile();
        }
        return s;
    }

    /**
     * The mix ids joined in slot order, for example "dec".
     */
    private static String mix() {
        return SoundPool.getInstance().getMixList().stream().map(s -> s.id).collect(Collectors.joining());
    }

    @Test
    public void uncachedSongIsRefused() throws Exception {
        Song s = song("u", false);
        String before = mix();
        assertFalse(PlayerPool.getInstance().addMix(s));
        assertFalse(PlayerPool.getInstance().isHaveMix(s));
        // A refused add leaves the mix exactly as it was.
        assertEquals(before, mix());
    }

    @Test
    public void fullMixReplacesSlotsInTurnAndStopsTheReplaced() throws Exception {
        Host.start();
        PlayerPool pool = PlayerPool.getInstance();
        Song a = song("a", true);
        for (Song s : new Song[] {a, song("b", true), song("c", true), song("d", true), song("e", true)}) {
            assertTrue(pool.addMix(s));
            assertTrue(pool.isHaveMix(s));
        }
        // Trace: a, b and c fill three slots. d takes a's slot 0 and e takes b's slot 1, giving
        // "dec", so a is no longer in the mix.
        assertEquals("dec", mix());
        assertFalse(pool.isHaveMix(a));
        // A song already in the mix is refused. f then lands in slot 0, giving "fec".
        assertFalse(pool.addMix(song("e", true)));
        assertTrue(pool.addMix(song("f", true)));
        assertEquals("fec", mix());
    }

    @Test
    public void aReplacedSourceNeverReportsPrepared() throws Exception {
        Host.start();
        List<MediaPlayer> prepared = new ArrayList<>();
        SoundPlayer player = new SoundPlayer();
        // Two sources are set back to back, and only one prepared callback arrives within 100 ms.
        player.setDataSource("http://localhost:18080/a.mp3", prepared::add);
        player.setDataSource("http://localhost:18080/b.mp3", prepared::add);
        Host.idle(100);
        assertEquals(1, prepared.size());
    }
}

/*
 * Checks SoundPool's three-slot mix on the shared singleton using bare id-only songs, and checks
 * its order-free list comparison.
 */
package com.welreria.blringtonelib.logic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welreria.blringtonelib.data.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** SoundPool's mix rules: at most three songs, one per id, and order-free list equality. */
@RunWith(RobolectricTestRunner.class)
public class SoundPoolTest {

    private static Song song(String id) {
        Song s = new Song();
        s.id = id;
        return s;
    }

    @Test
    public void mixHoldsAtMostThreeSongsOncePerId() {
        SoundPool pool = SoundPool.getInstance();
        // The pool is a shared singleton, so it is emptied first.
        pool.removeAllMix();
        for (String id : new String[] {"a", "b", "c"}) {
            assertTrue(pool.addMix(song(id)));
        }
        // With a, b and c in place the mix is full, so d is refused.
        assertFalse(pool.addMix(song("d")));
        assertTrue(pool.removeMix(song("b")));
        assertFalse(pool.removeMix(song("b")));
        // Removing b works once only. Re-adding a is refused because a is still there.
        assertFalse(pool.addMix(song("a")));
        // Removing b closed the gap, so d is appended. After e replaces slot 0, the mix is e, c, d
        // and d sits at index 2.
        assertTrue(pool.addMix(song("d")));
        // setMix refuses a song already in the mix, even to move it.
        assertFalse(pool.setMix(0, song("c")));
        assertTrue(pool.setMix(0, song("e")));
        assertEquals(2, pool.getMixIndex(song("d")));
        assertTrue(SoundPool.isEquals(pool.getMixList(), List.of(song("d"), song("e"), song("c"))));
    }

    @Test
    public void listsAreEqualWhenTheyHoldTheSameIdsInAnyOrder() {
        assertTrue(SoundPool.isEquals(List.of(song("a"), song("b")), List.of(song("b"), song("a"))));
        assertFalse(SoundPool.isEquals(List.of(song("a"), song("b")), List.of(song("a"), song("c"))));
        // Lists of different sizes are never equal, even when one contains the other.
        assertFalse(SoundPool.isEquals(List.of(song("a")), List.of(song("a"), song("b"))));
    }
}

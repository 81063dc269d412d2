/*
 * Checks the ordering and dedup rules on a bare User, then persistence through the static
 * LikeLogic, HistoryLogic and UserLogic. Those static classes are reloaded with
 * UserLogic.loadUser.
 */
package com.welreria.blringtonelib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welreria.blringtonelib.logic.HistoryLogic;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.UserLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** User's rules: likes unique by id and newest first, history deduplicated newest first, every change saved. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void likesAreUniqueByIdAndNewestFirst() {
        User user = new User();
        Song a = song("1");
        Song b = song("2");
        user.addLikeSong(a);
        user.addLikeSong(b);
        // A repeated id leaves the order at b, a: the repeat neither moves to the top nor adds a
        // second entry.
        user.addLikeSong(song("1"));
        assertEquals(List.of(b, a), user.getLikeList());
        // Removal finds the entry from a different Song instance that has the same id.
        user.removeLikeSong(song("1"));
        assertEquals(List.of(b), user.getLikeList());

        Playlist p = playlist("p1");
        Playlist q = playlist("p2");
        user.addLikePlaylist(p);
        user.addLikePlaylist(q);
        // Playlists follow the same rule: a repeat of p1 keeps q, p.
        user.addLikePlaylist(playlist("p1"));
        assertEquals(List.of(q, p), user.getLikePlaylist());
        user.removeLikePlaylist(playlist("p2"));
        assertEquals(List.of(p), user.getLikePlaylist());
    }

    @Test
    public void historyMovesRepeatsToTopAndSkipsEmpty() {
        User user = new User();
        for (String query : new String[] {"a", "b", "c", "a", "", null}) {
            user.addHistory(query);
        }
        // History differs from likes: a repeat moves to the top, so a, b, c, a gives a, c, b. The
        // empty string and null are skipped.
        assertEquals(List.of("a", "c", "b"), user.getHistorylist());
        user.removeHistory("c");
        assertEquals(List.of("a", "b"), user.getHistorylist());
    }

    @Test
    public void logicSavesEveryChange() {
        LikeLogic.addSong(song("7"));
        LikeLogic.addPlaylist(playlist("p7"));
        HistoryLogic.addHistory("x");
        HistoryLogic.addHistory("y");
        HistoryLogic.removeHistory("x");
        // Reloading the user after the changes shows each add and remove was stored, including the
        // removal of "x".
        UserLogic.loadUser();
        assertTrue(LikeLogic.isLike(song("7")) && LikeLogic.isLike(playlist("p7")));
        assertEquals(List.of("y"), HistoryLogic.getHistorys());
        LikeLogic.removeSong(song("7"));
        HistoryLogic.cleanHistorys();
        // The song removal and the history clear are also persisted across the reload.
        UserLogic.loadUser();
        assertTrue(LikeLogic.getLikeList().isEmpty() && HistoryLogic.getHistorys().isEmpty());
    }

    /**
     * The helpers build bare objects that carry only an id, which is enough for the id-based
     * matching above.
     */
    private static Song song(String id) {
        Song song = new Song();
        song.id = id;
        return song;
    }

    private static Playlist playlist(String id) {
        Playlist playlist = new Playlist();
        playlist.id = id;
        return playlist;
    }
}

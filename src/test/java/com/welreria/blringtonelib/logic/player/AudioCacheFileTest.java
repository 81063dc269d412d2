/*
 * Downloads audio through Song's cache methods and records each listener callback as a string, so
 * tests can check both order and arguments. Each song comes from song(), which loads its detail
 * and cache state first. One test follows a main-cache download to completion and a repeat
 * request; the other follows a current-cache download that fails.
 */
package com.welreria.blringtonelib.logic.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welreria.blringtonelib.Host;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** AudioCacheFile: no cache, loading with progress, the move into the cache, and a failed download. */
@RunWith(RobolectricTestRunner.class)
public class AudioCacheFileTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks in arrival order. The last two entries are checked as the final progress report
     * and the completion.
     */
    private final List<String> events = new ArrayList<>();
    private final AudioCacheFile.AudioCacheFileListener listener = new AudioCacheFile.AudioCacheFileListener() {
        @Override
        public void onLoaded(AudioCacheFile file, int state, String path) {
            events.add("loaded " + state + " " + path);
        }

        @Override
        public void onLoadError(AudioCacheFile file, String url) {
            events.add("error " + url);
        }

        @Override
        public void onLoading(AudioCacheFile file, long total, long current) {
            events.add("loading " + total + " " + current);
        }
    };

    @Test
    public void downloadShowsProgressMovesIntoTheCacheAndIsNotRepeated() throws Exception {
        Host.start();
        Song song = song("1003");
        assertFalse(song.isHaveCache());
        Host.idle(0);
        song.startLoadCache(listener);
        // The state reads STATE_LOADING as soon as startLoadCache returns. isLoading is checked
        // only after one queued main-looper task has run.
        assertEquals(AudioCacheFile.STATE_LOADING, song.audioCacheFile.cacheState);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(song.isLoading());
        Host.idleUntil(() -> events.stream().anyMatch(e -> e.startsWith("loaded")));

        // Expected values: the final progress has total and current both equal to the served
        // file's size. Completion reports STATE_LOAD_FINISH with the "aaa" cache directory plus
        // the id and "_db".
        byte[] served = Files.readAllBytes(Paths.get("stubs/media/audio/demo_1003.mp3"));
        String path = FileUtils.makeCachePath(app, "aaa") + "1003_db";
        assertEquals("loading " + served.length + " " + served.length, events.get(events.size() - 2));
        assertEquals("loaded " + AudioCacheFile.STATE_LOAD_FINISH + " " + path, events.get(events.size() - 1));
        assertEquals(1f, song.audioCacheFile.getLoadingProgress(), 0f);
        assertFalse(song.isLoading());
        assertArrayEquals(served, Files.readAllBytes(Paths.get(path)));
        // The "cache" directory ends up empty, so no partial file remains after the move.
        assertEquals(0, new File(FileUtils.makeCachePath(app, "cache")).list().length);
        // A fresh Song with the same id sees the cache, so presence depends on the file on disk,
        // not on this object. The current cache is separate and stays empty.
        assertTrue(song("1003").isHaveCache());
        assertFalse(song.isHaveCurCache());

        // Requesting a song that is already cached leaves the state at STATE_LOAD_FINISH.
        song.startLoadCache(listener);
        assertEquals(AudioCacheFile.STATE_LOAD_FINISH, song.audioCacheFile.cacheState);
    }

    @Test
    public void failedDownloadReportsTheUrlAndLeavesNoCache() throws Exception {
        Host.start();
        Song song = song("1004");
        // The current cache downloads from rurl, which here points to a path the server does not
        // serve.
        song.rurl = "http://localhost:18080/ring/missing.mp3";
        song.startLoadCurCache(listener);
        Host.idleUntil(() -> !events.isEmpty());
        // Exactly one callback arrives, the error carrying that url, with no loading or loaded
        // entries.
        assertEquals(Collections.singletonList("error " + song.rurl), events);
        // After the failure the current cache returns to STATE_NO_CACHE, is not loading, and
        // leaves no file behind.
        assertEquals(AudioCacheFile.STATE_NO_CACHE, song.audioCacheCurFile.cacheState);
        assertFalse(song.audioCacheCurFile.isCacheLoading());
        assertFalse(song.isHaveCurCache());
        assertEquals(0, new File(FileUtils.makeCachePath(app, "cache")).list().length);
    }

    /**
     * Fills url and rurl from the demo detail, then runs loadCache with the application before any
     * cache query is made on the song.
     */
    private Song song(String id) {
        Song song = new Song();
        song.platform = "demo";
        song.id = id;
        song.loadDetail();
        song.loadCache(app);
        return song;
    }
}

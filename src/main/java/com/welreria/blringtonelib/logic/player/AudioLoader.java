/*
 * Checks a Song's cache and reports it: after song.loadCache, a cached song is passed to
 * onLoadFinish, while an uncached song gets no callback.
 */
package com.welreria.blringtonelib.logic.player;

import android.content.Context;

import com.welreria.blringtonelib.data.Song;

public class AudioLoader {


    public static void load(Context context, Song song, final AudioLoaderListener audioLoaderListener) {

        song.loadCache(context);

        if (song.isHaveCache()) {
            // A null listener is allowed; the cache check still runs.
            if (audioLoaderListener != null)
                audioLoaderListener.onLoadFinish(song);
        }

    }


    public interface AudioLoaderListener {

        public void onLoading(long cur, long total);

        public void onLoadFinish(Song song);

        public void onLoadError();
    }


    AudioLoaderListener audioLoaderListener;


}

package com.welreria.blringtonelib.logic.player;

import android.content.Context;

import com.welreria.blringtonelib.data.Song;

public class AudioLoader {


    /**
     * This only checks the existing cache on disk. onLoadFinish fires when a cached file is found;
     * otherwise no listener method is called.
     */
    public static void load(Context context, Song as, final AudioLoaderListener audioLoaderListener) {

        as.loadCache(context);

        if (as.isHaveCache()) {
            if (audioLoaderListener != null)
                audioLoaderListener.onLoadFinish(as);
        }

    }


    public interface AudioLoaderListener {

        public void onLoading(long cur, long total);

        public void onLoadFinish(Song as);

        public void onLoadError();
    }


    AudioLoaderListener audioLoaderListener;


}

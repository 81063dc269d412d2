/*
 * Describes one track and loads its details and audio caches. loadDetail reads a JSON asset named
 * from platform and id, filling name, url, author, cover, lyric, duration and rurl; two
 * AudioCacheFile objects then track caching, one for url and one for rurl. The cache getters
 * refresh state through loadCache or loadCurCache before answering, reusing the stored context.
 */
package com.welreria.blringtonelib.data;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.util.GsonUtil;
import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.logic.player.AudioCacheFile;

public class Song {

    public String id;
    public String platform="";

    public String name="";
    public String author="";

    public String url="",cachePath;

    public String rurl;

    public boolean isLocal;
    public String cover="";
    public long duration;
    /**
     * transient keeps these runtime fields out of Gson serialization and deserialization.
     */
    public transient AudioCacheFile audioCacheFile;
    public transient AudioCacheFile audioCacheCurFile;

    public transient int index;

    public float volume=0.5f;


    private transient boolean isLoadDetail;


    public void loadCache(Context context) {
        // A null context falls back to the application context, and the chosen one is kept for
        // later calls that pass the stored field.
        this.context=context==null? MainApp.getAppContext() :context;
        if (audioCacheFile == null) {
            audioCacheFile = new AudioCacheFile(this);
        }
        audioCacheFile.loadCacheState(this.context);
    }

    public boolean isHaveCache() {
        loadCache(context);
        return audioCacheFile.isHaveCache();
    }

    public String getCacheFile(){
        loadCache(context);
        return audioCacheFile.getCacheFile();
    }

    public void loadCurCache(Context context) {
        this.context=context==null? MainApp.getAppContext() :context;
        if (audioCacheCurFile == null) {
            audioCacheCurFile = new AudioCacheFile(this);
        }
        audioCacheCurFile.loadCacheCurState(this.context);
    }

    public boolean isHaveCurCache() {
        loadCurCache(context);
        return audioCacheCurFile.isHaveCache();
    }

    public String getCacheCurFile(){
        loadCurCache(context);
        return audioCacheCurFile.getCacheFile();
    }


    public boolean isLoading(){
        // Reports only the url cache, and stays false until loadCache has created audioCacheFile.
        return audioCacheFile==null?false:audioCacheFile.isCacheLoading();
    }

    public void startLoadCache(AudioCacheFile.AudioCacheFileListener listener) {
        loadCache(context);
        // The tag and listener are set before startLoadCache so they are in place when the load
        // begins.
        audioCacheFile.setTag("song", this);
        audioCacheFile.setAudioCacheFileListener(listener);
        audioCacheFile.startLoadCache(context, url);
    }

    public void startLoadCurCache(AudioCacheFile.AudioCacheFileListener listener) {
        loadCurCache(context);
        audioCacheCurFile.setTag("song_cur", this);
        audioCacheCurFile.setAudioCacheFileListener(listener);
        audioCacheCurFile.startLoadCurCache(context, rurl);
    }

    public Lyric lyric;

    public transient Context context;

    public void loadDetail() {
        if (isLoadDetail) return;
        try {

            // Example: platform "a" and id "12" read data/snd/a_12.json; a null result leaves
            // isLoadDetail false, so a later call tries again.
            byte[] json = AppResource.getAssetsData("data/snd/" + platform + "_" + id + ".json");

            if (json != null) {

                JsonElement element = JsonParser.parseString(new String(json, "utf-8"));

                try {
                    if (element.getAsJsonObject().get("title") != null) {
                        name = element.getAsJsonObject().get("title").getAsString();
                    }
                    // url, duration and rurl are required: if one is absent the inner catch ends
                    // parsing there, fields read earlier stay set, and isLoadDetail still becomes
                    // true, so the song is not re-read.
                    url = element.getAsJsonObject().get("url").getAsString();

                    if (element.getAsJsonObject().get("singer") != null) {
                        author = element.getAsJsonObject().get("singer").getAsString();
                    }
                    if (element.getAsJsonObject().get("cover") != null) {
                        cover = element.getAsJsonObject().get("cover").getAsString();
                    }

                    // The lyric object is turned back into a string and parsed by Gson straight
                    // into Lyric fields, without Lyric.load.
                    lyric = GsonUtil.toObject(GsonUtil.toString(element.getAsJsonObject().get("lyric")), Lyric.class);

                    duration = element.getAsJsonObject().get("duration").getAsLong();
                    rurl = element.getAsJsonObject().get("rurl").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                isLoadDetail = true;
            }
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }

    }


}

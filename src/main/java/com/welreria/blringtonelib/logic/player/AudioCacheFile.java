/*
 * Tracks the disk cache of one Song's audio and downloads it when absent. Each song has two
 * separate cache files: one ending "_db" used by loadCacheState and startLoadCache, and one ending
 * "cur_db" for the current track, used by loadCacheCurState and startLoadCurCache. Each start
 * method checks disk first; only when nothing is cached does it mark STATE_LOADING and pass the
 * URL to ResourceLoaders. The loader's callbacks update isUrlLoading, progress and cacheState,
 * rename the finished download into the cache path and notify the AudioCacheFileListener. The
 * listener is transient, so a deserialised copy has none until it is set again.
 */
package com.welreria.blringtonelib.logic.player;

import android.content.Context;

import com.lormevo.android.loader.ResourceLoader;
import com.lormevo.android.loader.ResourceLoaderListener;
import com.lormevo.applib.res.ResourceLoaders;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.util.FileUtils;
import com.welreria.blringtonelib.util.MyLogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public class AudioCacheFile implements Serializable {

    /**
     * Supplies the id used in both cache file names, so it must be non-null before any cache
     * method runs.
     */
    Song song;

    // 保存临时数据
    public HashMap<String, Object> tags;

    public static final int STATE_NO_CACHE = 0;
    public static final int STATE_LOADING = 1;    //	 加载中
    public static final int STATE_LOAD_FINISH = 2;    //	 加载完成


    /**
     * Only the three STATE_ constants are assigned; the loadCache methods rewrite it from disk and
     * the download callbacks update it.
     */
    public int cacheState = STATE_NO_CACHE;
    /**
     * Last URL passed to a start method, kept even when a cache already exists and no download
     * starts.
     */
    public String downloadUrl;


    public AudioCacheFile(Song song) {
        this.song = song;
    }

    public void setTag(String key, Object value) {
        if (tags == null) {
            tags = new HashMap<>();
        }

        tags.put(key, value);
    }

    /**
     * Also creates the map when absent, so reading an unset key returns null rather than failing.
     */
    public Object getTag(String key) {
        if (tags == null) {
            tags = new HashMap<>();
        }

        return tags.get(key);
    }

    /**
     * Shorthand that stores under the key "default", which getTag() reads back.
     */
    public void setTag(String value) {
        setTag("default", value);
    }

    public Object getTag() {
        return getTag("default");
    }

    /**
     * Reports the loader's startLoading/endLoading flag, not cacheState, so it can be false while
     * cacheState is already STATE_LOADING, before startLoading fires.
     */
    public boolean isUrlLoading() {
        return isUrlLoading;
    }

    public void loadCacheState(Context context) {
        // For song id 42 the file name ends in "42_db". An existing file marks the cache finished
        // and records its path; otherwise the state drops to STATE_NO_CACHE and urlCachePath keeps
        // its previous value.
        String file = FileUtils.makeCachePath(context, "aaa") + song.id + "_db";
        File f = new File(file);

        if (f.exists()) {
            cacheState = STATE_LOAD_FINISH;
            urlCachePath = f.getPath();
        } else {
            cacheState = STATE_NO_CACHE;
        }
    }

    public void loadCacheCurState(Context context) {
        // Same check against the current-track file, so id 42 looks for a name ending "42cur_db",
        // with no underscore before cur.
        String file = FileUtils.makeCachePath(context, "aaa") + song.id + "cur_db";
        File f = new File(file);

        if (f.exists()) {
            cacheState = STATE_LOAD_FINISH;
            urlCachePath = f.getPath();
        } else {
            cacheState = STATE_NO_CACHE;
        }
    }

    /**
     * Set from an existing file found on disk or from the rename target after a download; null
     * until one of those happens.
     */
    public String urlCachePath;


    public String getCacheFile() {
        return urlCachePath;
    }

    /**
     * A download in progress counts as no cache; only STATE_LOAD_FINISH returns true.
     */
    public boolean isHaveCache() {
        if (cacheState == STATE_LOAD_FINISH)
            return true;

        return false;
    }

    /**
     * Same flag as isUrlLoading.
     */
    public boolean isCacheLoading() {

        return isUrlLoading;
    }

    // 加载原始媒体数据，一般加载到硬盘上
    public void startLoadCache(Context context, String urlStr) {

        downloadUrl = urlStr;

        // Refreshes cacheState from disk first, so an existing file skips the download and no
        // listener callback fires.
        loadCacheState(context);

        if (cacheState == STATE_NO_CACHE) {
            // Set before the request so the state shows the pending download even before any
            // progress arrives.
            cacheState = STATE_LOADING;

            MyLogUtils.debug("startLoadCache:downloadUrl:" + downloadUrl);
            ResourceLoaders.loadFileData(context, downloadUrl, "", false, new ResourceLoaderListener() {

                @Override
                public boolean isCancel() {
                    // Downloads are never cancelled through this listener.
                    return false;
                }

                @Override
                public boolean isLoading() {
                    return isUrlLoading;
                }

                @Override
                public void startLoading() {
                    isUrlLoading = true;
                }

                @Override
                public void endLoading() {
                    isUrlLoading = false;
                }

                @Override
                public void onFinish(String url, int errorCode, String filePath) {
                    // Every error code except NO_FILE is handled as a finished download.
                    if (errorCode != ResourceLoader.NO_FILE) {
                        // 这里移动文件
                        String cachePath = moveCacheFile(context, filePath);

                        cacheState = STATE_LOAD_FINISH;
                        urlCachePath = cachePath;
                        if (audioCacheFileListener != null) {
                            audioCacheFileListener.onLoaded(AudioCacheFile.this, cacheState, urlCachePath);
                        }

                    } else {
                        // On NO_FILE the state returns to STATE_NO_CACHE, so a later start call
                        // tries the download again.
                        cacheState = STATE_NO_CACHE;

                        if (audioCacheFileListener != null) {
                            audioCacheFileListener.onLoadError(AudioCacheFile.this, url);
                        }

                    }
                }

                @Override
                public void loading(long total, long current) {
                    // Each progress callback re-marks the state as loading and stores the counts
                    // that getLoadingProgress turns into a fraction.
                    cacheState = STATE_LOADING;
                    loadingTotal = total;
                    loadingCurrent = current;
                    if (audioCacheFileListener != null) {
                        audioCacheFileListener.onLoading(AudioCacheFile.this, loadingTotal, loadingCurrent);
                    }
                }
            });

        }
    }

    /**
     * 缓存当前播放的音乐
     */
    public void startLoadCurCache(Context context, String urlStr) {

        // Mirrors startLoadCache but checks and writes the "cur_db" file, so the current-track
        // cache stays separate from the general cache of the same song.
        downloadUrl = urlStr;

        loadCacheCurState(context);

        if (cacheState == STATE_NO_CACHE) {
            cacheState = STATE_LOADING;

            MyLogUtils.debug("startLoadCache:downloadUrl:" + downloadUrl);
            ResourceLoaders.loadFileData(context, downloadUrl, "", false, new ResourceLoaderListener() {

                @Override
                public boolean isCancel() {
                    return false;
                }

                @Override
                public boolean isLoading() {
                    return isUrlLoading;
                }

                @Override
                public void startLoading() {
                    isUrlLoading = true;
                }

                @Override
                public void endLoading() {
                    isUrlLoading = false;
                }

                @Override
                public void onFinish(String url, int errorCode, String filePath) {
                    if (errorCode != ResourceLoader.NO_FILE) {
                        // 这里移动文件
                        String cachePath = moveCurCacheFile(context, filePath);

                        cacheState = STATE_LOAD_FINISH;
                        urlCachePath = cachePath;
                        if (audioCacheFileListener != null) {
                            audioCacheFileListener.onLoaded(AudioCacheFile.this, cacheState, urlCachePath);
                        }

                    } else {
                        cacheState = STATE_NO_CACHE;

                        if (audioCacheFileListener != null) {
                            audioCacheFileListener.onLoadError(AudioCacheFile.this, url);
                        }

                    }
                }

                @Override
                public void loading(long total, long current) {
                    cacheState = STATE_LOADING;
                    loadingTotal = total;
                    loadingCurrent = current;
                    if (audioCacheFileListener != null) {
                        audioCacheFileListener.onLoading(AudioCacheFile.this, loadingTotal, loadingCurrent);
                    }
                }
            });

        }
    }


    public long loadingTotal;
    public long loadingCurrent;
    /**
     * Changed only by the loader's startLoading and endLoading callbacks.
     */
    public boolean isUrlLoading = false;

    /** 这里移动文件 */
    private String moveCacheFile(Context context, String fileCache) {
        // Moves the downloaded file to this song's "_db" name and returns that target path, the
        // same one loadCacheState looks for.
        String cachePath = FileUtils.makeCachePath(context, "aaa");
        // 这里移动文件
        String path = cachePath + song.id + "_db";
        File fDownload = new File(fileCache);
        fDownload.renameTo(new File(path));
        return path;
    }
    /** 这里移动文件 */
    private String moveCurCacheFile(Context context, String fileCache) {
        String cachePath = FileUtils.makeCachePath(context, "aaa");
        // 这里移动文件
        String path = cachePath + song.id + "cur_db";
        File fDownload = new File(fileCache);
        fDownload.renameTo(new File(path));
        return path;
    }

    public float getLoadingProgress() {
        if (loadingTotal > 0) {
            // For example 512 of 2048 gives 0.25; with a total of 0 or below it returns 0, which
            // also avoids a NaN or infinite result from dividing by zero.
            return (float) loadingCurrent / (float) loadingTotal;
        }
        return 0;
    }


    // 音频文件缓存异步回调
    transient AudioCacheFileListener audioCacheFileListener;

    /**
     * onLoaded receives STATE_LOAD_FINISH and the moved cache path, onLoadError the URL that
     * failed, and onLoading every progress update.
     */
    public interface AudioCacheFileListener {

        public void onLoaded(AudioCacheFile audioCacheFile, int state, String path);

        public void onLoadError(AudioCacheFile audioCacheFile, String url);

        public void onLoading(AudioCacheFile audioCacheFile, long total, long current);
    }

    /**
     * The download callbacks read the field when they fire, so a listener set after startLoadCache
     * still receives later events.
     */
    public void setAudioCacheFileListener(AudioCacheFileListener audioCacheFileListener) {
        this.audioCacheFileListener = audioCacheFileListener;
    }
}

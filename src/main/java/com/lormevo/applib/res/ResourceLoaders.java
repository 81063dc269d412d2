package com.lormevo.applib.res;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lormevo.android.loader.ResourceLoader;
import com.lormevo.android.loader.ResourceLoaderListener;
import com.lormevo.util.CodeUtil;
import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads URLs over HTTP into the "cache" folder on a background thread.
 */
public class ResourceLoaders {
    private static final int OK = 0;

    /**
     * Downloads url to fileName in the "cache" folder ("" names it after the url's md5); with
     * useCache a file already there is reported without downloading. The listener gets
     * startLoading, loading(total, current), onFinish(url, code, path) and endLoading, all on the
     * main thread; code is ResourceLoader.NO_FILE and path null when the download fails.
     */
    public static void loadFileData(Context context, String url, String fileName, boolean useCache, ResourceLoaderListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::startLoading);
        new Thread(() -> {
            File file = loadFile(context, url, fileName, useCache, listener);
            handler.post(() -> {
                listener.onFinish(url, file == null ? ResourceLoader.NO_FILE : OK, file == null ? null : file.getPath());
                listener.endLoading();
            });
        }).start();
    }

    /**
     * Blocking download, shared with AppResource (listener may be null). The bytes go to a temp
     * file that is renamed at the end, so a file of the final name is always complete. Returns
     * null on failure.
     */
    static File loadFile(Context context, String url, String fileName, boolean useCache, ResourceLoaderListener listener) {
        File file = new File(FileUtils.makeCachePath(context, "cache"), fileName.isEmpty() ? CodeUtil.md5(url) : fileName);
        if (useCache && file.isFile()) {
            return file;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        File temp = null;
        try {
            temp = File.createTempFile("load", null, file.getParentFile());
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            long total = conn.getContentLength();
            long current = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (listener != null && listener.isCancel()) {
                        throw new IOException("cancelled " + url);
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    if (listener != null) {
                        long loaded = current;
                        handler.post(() -> listener.loading(total, loaded));
                    }
                }
            } finally {
                conn.disconnect();
            }
            if (temp.renameTo(file)) {
                return file;
            }
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
        if (temp != null) {
            temp.delete();
        }
        return null;
    }
}

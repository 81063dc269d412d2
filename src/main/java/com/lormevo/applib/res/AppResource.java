package com.lormevo.applib.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lormevo.applib.BaseApplication;
import com.lormevo.util.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * App resources: strings, asset bitmaps and files, and images loaded from URLs (cached in the
 * "cache" folder, delivered on the main thread).
 */
public class AppResource {

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Same as getBitmap(folder + "/" + fileName).
     */
    public static Bitmap getBitmap(String folder, String fileName) {
        return getBitmap(folder + "/" + fileName);
    }

    /**
     * Decodes an asset, e.g. "ui/ic_home.png"; null when it is missing.
     */
    public static Bitmap getBitmap(String assetPath) {
        try (InputStream in = getContext().getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * The whole asset as bytes; null when it is missing.
     */
    public static byte[] getAssetsData(String assetPath) {
        try (InputStream in = getContext().getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * Downloads the image on a background thread, or reuses its cached file, and hands the
     * bitmap (null on failure) to the listener on the main thread.
     */
    public static void loadToBitmap(Context context, String url, LoadToBitmapListener listener) {
        new Thread(() -> {
            File file = ResourceLoaders.loadFile(context, url, "", true, null);
            Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
            new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(bitmap));
        }).start();
    }

    public static void loadToView(Context context, String url, ImageView target) {
        loadToView(context, url, target, null);
    }

    /**
     * Sets the loaded image on target (a failed load leaves it as it was), then calls listener
     * when it is not null.
     */
    public static void loadToView(Context context, String url, ImageView target, LoadToBitmapListener listener) {
        loadToBitmap(context, url, bitmap -> {
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            }
            if (listener != null) {
                listener.onLoaded(bitmap);
            }
        });
    }

    public interface LoadToBitmapListener {
        /**
         * The bitmap, or null when the load failed.
         */
        void onLoaded(Bitmap bitmap);
    }
}

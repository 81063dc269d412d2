package com.lormevo.android.util;

import android.content.Context;

import java.io.File;

/**
 * Paths of the app's own folders on external storage.
 */
public class AppFileUtil {

    /**
     * Returns the folder "name" under the app's external files dir, created if missing, with a
     * trailing "/" so a file name can be appended directly.
     */
    public static String makeCachePath(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getPath() + "/";
    }
}

/*
 * Returns a cache directory path for name. It uses AppFileUtil when external files storage exists
 * and otherwise uses a created subdirectory of internal storage.
 */
package com.welreria.blringtonelib.util;

import android.content.Context;

import com.lormevo.android.util.AppFileUtil;
import com.lormevo.util.StringUtil;

import java.io.File;

public class FileUtils {

    public static String makeCachePath(Context context, String name) {
        File file = context.getExternalFilesDir(null);
        if (file != null) {
            return AppFileUtil.makeCachePath(context, name);
        }
        String path = context.getFilesDir().getPath();

        if (!StringUtil.isNull(path)) {
            if (!path.endsWith("/")) {
                path += "/";
            }
            // For example, a files dir "/x/files" and name "cache" give "/x/files/cache/".
            path += name;
            path += "/";
            new File(path).mkdirs();
        } else {
            path = "";
        }
        return path;
    }
}

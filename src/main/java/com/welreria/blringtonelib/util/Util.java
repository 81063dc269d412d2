package com.welreria.blringtonelib.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * App state helpers.
 */
public class Util {

    /**
     * True when this app's process is no longer of foreground importance. A process list that
     * does not show it counts as foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}

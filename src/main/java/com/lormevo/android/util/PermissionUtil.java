package com.lormevo.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission check and request.
 */
public class PermissionUtil {
    public static final String[] PERMISSION_FILE_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_CODE = 1001;

    /**
     * All granted: onGranted. Otherwise the missing ones are asked for when the context is an
     * Activity, and onDenied gets them at once: no activity here forwards the request's result.
     */
    public static void requestPermissions(Context context, String[] permissions, PermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, deniedArray, REQUEST_CODE);
        }
        listener.onDenied(deniedArray);
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied(String[] permissions);

        /**
         * Whether to ask again after a denial.
         */
        boolean isTryAgain();
    }
}

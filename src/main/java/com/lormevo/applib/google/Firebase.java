/*
 * Keeps static Firebase Analytics and Crashlytics instances created by init, and forwards named
 * events to Analytics. init must run before sendLog. Each sendLog catches and logs any exception
 * instead of throwing, including the one raised when init was never called.
 */
package com.lormevo.applib.google;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lormevo.util.MyLog;

public class Firebase {
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseCrashlytics crashlytics;

    private static Context context;

    public static void init(Context context) {
        Firebase.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    public static void sendLog(String key, String data) {
        try {
            Bundle bundle = new Bundle();
            // The string is sent as the event's single parameter, under the key "data".
            bundle.putString("data", data);
            sendLog(key, bundle);
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
    }

    public static void sendLog(String key, Bundle bundle) {
        try {
            mFirebaseAnalytics.logEvent(key, bundle);
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
    }


}

package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (the real library is not on Maven Central and reports to
 * Google's Firebase service): only the instance Firebase.init takes, which reports nothing.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }
}

package com.lormevo.util;

/**
 * Console logger of the toolkit. Prints only while DEBUG is on; the app's MainApp switches it off.
 */
public class MyLog {
    // On by default, so plain-JVM tools such as DurationUtil.main print.
    public static boolean DEBUG = true;

    public static void log(Object message) {
        if (DEBUG) {
            System.out.println(message);
        }
    }

    public static void debug(String message) {
        log(message);
    }

    public static void printStackTrace(Throwable t) {
        if (DEBUG) {
            t.printStackTrace();
        }
    }
}

/*
 * Holds a debug flag and a static debug method that takes log text.
 */
package com.welreria.blringtonelib.util;

public class MyLogUtils {
    boolean debug = false;

    public static void debug(String content) {
    }
}

/*
 * Static flags; isSanxingAPP returns false whatever isSanXing holds.
 */
package com.welreria.ringtone;

public class RingConf {
    public static boolean isSanXing = false;


    public static boolean isSanxingAPP() { return false;}


}

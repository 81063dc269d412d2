/*
 * MIUI detection is delegated to RingtoneLogic; Meizu detection compares the device manufacturer,
 * ignoring case.
 */
package com.welreria.blringtonelib.util;

import android.os.Build;

import com.welreria.blringtonelib.logic.RingtoneLogic;

/**
 * Detects MIUI and Meizu (Flyme) ROMs.
 */
public class RomUtils {

    public static boolean checkIsMiuiRom() {
        return RingtoneLogic.getRingtoneLogic().isMiUICode();
    }

    public static boolean checkIsMeizuRom() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

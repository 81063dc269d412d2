/*
 * Keeps app-wide settings as static fields; init sets up AlarmLogic with the given context and
 * resets the home list type to LIST_DAY.
 */
package com.welreria.blringtonelib.conf;

import android.content.Context;

import com.welreria.blringtonelib.data.AlarmMode;
import com.welreria.blringtonelib.logic.AlarmLogic;

public class Conf {


    /**
     * alarmMode and alarmTips start as null; nothing in this class assigns them.
     */
    public static       AlarmMode alarmMode;
    public static       String    alarmTips;
    public static final boolean   HASADVIEW=true;

    public static int homeListType;
    public static final int LIST_DAY = 0;
    public static final int LIST_NEW = 1;
    public static final int LIST_HOT = 2;
    public static final int LIST_OTHER = 3;

    public static boolean isSamsungApp;
    public static boolean hasHome;

    public static void init(Context context) {
        AlarmLogic.init(context);
        homeListType = LIST_DAY;
    }

    /**
     * Not final, unlike HASADVIEW, so it can be replaced at runtime.
     */
    public static String shareStr="https://play.google.com/store/apps/details?id=com.example.ringtone";



}

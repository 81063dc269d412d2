/*
 * Stores an end time, in epoch milliseconds, under the "HideNotification" key of the default
 * shared preferences, and checks whether that time is still ahead.
 */
package com.welreria.blringtonelib.logic;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HideNotificationLogic {
	static PendingIntent sender;


	public static void saveAlarmEndTime(Context context, long alarmTime) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = preferences.edit();
		ed.putLong("HideNotification", alarmTime);
		ed.commit();
	}

	public static long getAlarmEndTime(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getLong("HideNotification", 0);
	}
	/**
	 * A missing key reads as 0, which means no time is set. A stored time equal to the current
	 * millisecond still counts as pending, because only a strictly later clock returns false.
	 */
	public static boolean isHaveAlarmTime(Context context) {
		long endTime = getAlarmEndTime(context);
		if (endTime == 0)
			return false;
		if (System.currentTimeMillis() > endTime)
			return false;
		return true;
	}
	public static void setAlarm(Context context) {
		
	}

	public static void init(Context context) {
		
	}

	public static void cancel(Context context) {
		
	}
}

/*
 * Provides a fixed menu of timer choices and stores the timer's end time. init builds the menu
 * once, puts its first entry into Conf.alarmMode and sets Conf.alarmTips. isAlarmOpen reads
 * Conf.alarmMode, so init must run first. The end time is kept as epoch milliseconds under
 * "alarmTime" in the default shared preferences.
 */
package com.welreria.blringtonelib.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.AlarmMode;

import java.util.ArrayList;
import java.util.List;

public class AlarmLogic {
	static List<AlarmMode> alarmModeList;

	/**
	 * Once the list exists, this returns at once, so only the first call fills it. The context
	 * argument is not read.
	 */
	public static void init(Context context) {
		if (alarmModeList != null)
			return;
		alarmModeList = new ArrayList<>();
		refreshData();
		Conf.alarmMode = alarmModeList.get(0);
		Conf.alarmTips = AppResource.getString(R.string.str_no_alarm);
	}

	/**
	 * Appends seven entries. The none entry sits at index 0, which init relies on. It is followed
	 * by alarms of 10, 20, 30, 45, 60 and 90 minutes, each labelled with the number and then the
	 * str_min string.
	 */
	public static void refreshData() {
		alarmModeList.add(new AlarmMode(AppResource.getString(R.string.str_no_alarm), AlarmMode.MODE_NONE, 0));
		alarmModeList.add(new AlarmMode("10" + AppResource.getString(R.string.str_min), AlarmMode.MODE_ALARM, 10));
		alarmModeList.add(new AlarmMode("20" + AppResource.getString(R.string.str_min), AlarmMode.MODE_ALARM, 20));
		alarmModeList.add(new AlarmMode("30" + AppResource.getString(R.string.str_min), AlarmMode.MODE_ALARM, 30));
		alarmModeList.add(new AlarmMode("45" + AppResource.getString(R.string.str_min), AlarmMode.MODE_ALARM, 45));
		alarmModeList.add(new AlarmMode("60" + AppResource.getString(R.string.str_min), AlarmMode.MODE_ALARM, 60));
		alarmModeList.add(new AlarmMode("90" + AppResource.getString(R.string.str_min), AlarmMode.MODE_ALARM, 90));
	}

	public static List<AlarmMode> getAlarmModes() {
		return alarmModeList;
	}

	public static void saveAlarmEndTime(Context context, long alarmTime) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = preferences.edit();
		ed.putLong("alarmTime", alarmTime);
		ed.commit();
	}

	public static long getAlarmEndTime(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getLong("alarmTime", 0);
	}

	public static boolean isAlarmOpen() {
		// Fails if init has not yet set Conf.alarmMode.
		return Conf.alarmMode.type != AlarmMode.MODE_NONE;
	}

	/**
	 * A missing key reads as 0 and gives false, as does any time already past. For example, a
	 * stored value of now plus 60000 gives true for the next minute.
	 */
	public static boolean isHaveAlarmTime(Context context) {
		long endTime = getAlarmEndTime(context);
		if (endTime == 0)
			return false;
		if (System.currentTimeMillis() > endTime)
			return false;
		return true;
	}
}

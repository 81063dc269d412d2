/*
 * Keeps one User for the process and saves it as Gson JSON in the SPUtils store myuser.data, under
 * a key of the same name. init should run before getUser. Otherwise getUser creates an empty User,
 * which a later loadUser replaces.
 */
package com.welreria.blringtonelib.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.data.User;
import com.welreria.blringtonelib.util.SPUtils;

public class UserLogic {
	private static String db = "myuser.data";
	static Context context;
	private static User instance;

	public static User getUser() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public static void init(Context context) {
		UserLogic.context = context;
		loadUser();
	}

	/**
	 * Nothing stored gives null from fromJson and then a new empty User. A parse failure keeps the
	 * current instance, or an empty User if there is none.
	 */
	public static void loadUser() {
		String json = null;
		try {
			SPUtils preferences = SPUtils.getInstance(MainApp.getAppContext(), db);
			json = preferences.getString(db);

			Gson gson = new Gson();
			instance = gson.fromJson(json, User.class);
		} catch (Exception e) {
			MyLog.printStackTrace(e);
		}
		if (instance == null)
			instance = new User();
	}

	/**
	 * Any exception is swallowed, so a failed save leaves the earlier JSON in place.
	 */
	public static void saveUser() {
		try {
			Gson gson = new Gson();
			String json = gson.toJson(instance);
			SPUtils.getInstance(MainApp.getAppContext(), db).putString(db, json);
		} catch (Exception e) {
		}
	}
}

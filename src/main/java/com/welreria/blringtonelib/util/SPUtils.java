/*
 * Wraps one SharedPreferences file behind a lazily built singleton. getInstance creates the
 * instance and opens the file on first use and keeps both in static fields. Every getter and
 * setter then reads or writes that one file, and Gson turns objects into JSON strings for putObj
 * and getObj.
 */
package com.welreria.blringtonelib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SPUtils {
    public static final String TAG = "SPUtils";

    private static SharedPreferences sharedPreferences;
    private static SPUtils instance;

    private SPUtils() {

    }

    public static SPUtils getInstance(Context context) {
        return getInstance(context, TAG);
    }

    public static SPUtils getInstance(Context context, String name) {
        if (instance == null) {
            instance = new SPUtils();
        }
        // The file is opened only once, so the name given on the first call is the one every later
        // call uses, whatever name it passes.
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences(name,
                    Context.MODE_PRIVATE);
        }
        return instance;
    }

    public SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    public SharedPreferences getSp() {
        return sharedPreferences;
    }

    /**
     * Setters use apply: readers see the value at once, and the disk write happens asynchronously.
     */
    public void putString(String id, String value) {
        edit().putString(id, value).apply();
    }

    public String getString(String id, String defValue) {
        return sharedPreferences.getString(id, defValue);
    }

    public String getString(String id) {
        return getString(id, "");
    }

    public void putInt(String id, int value) {
        edit().putInt(id, value).apply();
    }

    public int getInt(String id, int defValue) {
        return sharedPreferences.getInt(id, defValue);
    }

    public void putFloat(String id, float value) {
        edit().putFloat(id, value).apply();
    }

    public float getFloat(String id, float defValue) {
        return sharedPreferences.getFloat(id, defValue);
    }

    public int getInt(String id) {
        return getInt(id, 0);
    }

    public void putBoolean(String id, boolean value) {
        edit().putBoolean(id, value).apply();
    }

    public boolean getBoolean(String id, boolean defValue) {
        return sharedPreferences.getBoolean(id, defValue);
    }

    public boolean getBoolean(String id) {
        return getBoolean(id, false);
    }

    /**
     * commit writes synchronously and returns whether the write succeeded, unlike the apply used
     * by the setters.
     */
    public boolean remove(String id) {
        return edit().remove(id).commit();
    }

    public void putObj(String id, Object value) {
        edit().putString(id, new Gson().toJson(value)).apply();
    }

    /**
     * A missing key reads as the empty string before Gson parses it, and cls must match the type
     * putObj stored.
     */
    public <T> T getObj(String id, Class<T> cls) {
        return new Gson().fromJson(getString(id), cls);
    }
}

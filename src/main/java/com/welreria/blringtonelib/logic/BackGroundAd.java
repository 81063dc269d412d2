/*
 * Shows an interstitial ad when the app returns after at least limitTime (one minute) in the
 * background. onStop records whether the app went to the background and, if so, when. onResume
 * must follow it. It clears the flag and calls showAD once enough time has passed. Both methods
 * use elapsedRealtime, so changing the wall clock has no effect.
 */
package com.welreria.blringtonelib.logic;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.lormevo.applib.google.AdmobAd;
import com.welreria.blringtonelib.util.Util;

public class BackGroundAd {
	static BackGroundAd instance;
	public boolean isBackRunning = false;
	public long backgroundTime = -1;
	public long limitTime = 1000*60;

	public static BackGroundAd getInstance() {
		if (instance == null) {
			synchronized (BackGroundAd.class) {
				instance = new BackGroundAd();
			}
		}
		return instance;
	}

	public void onStop(Context activity) {
		isBackRunning = Util.isBackground(activity);
		if (isBackRunning)
			backgroundTime = SystemClock.elapsedRealtime();
	}

	public void onResume(Activity activity) {
		if (!isBackRunning)
			return;
		isBackRunning = false;
		long t = SystemClock.elapsedRealtime();
		if ((t - backgroundTime) >= limitTime) {
			backgroundTime = -1;
			showAD(activity);
		}

	}

	private long lastShowTime = -1;

	/**
	 * Drops a call made less than 2000 ms after the last one. lastShowTime starts at -1, so the
	 * first call always passes.
	 */
	private void showAD(final Activity activity) {
		long current = SystemClock.elapsedRealtime();
		if ((current - lastShowTime) < 2000)
			return;
		lastShowTime = current;
		try {
			AdmobAd.loadInterstitialAd(activity, new AdmobAd.AdClick() {

				@Override
				public void onAdShow() {

				}

				@Override
				public void onAdNeedDis() {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

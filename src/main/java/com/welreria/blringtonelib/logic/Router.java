/*
 * Opens each app screen with an explicit Intent made from the given Context. The intents carry no
 * flags, so the Context must be allowed to start an activity without FLAG_ACTIVITY_NEW_TASK, for
 * example an Activity. Ten of the methods send only the target class. openSongSheet and
 * openSongSheetLike also add an int extra under the key "index".
 */
package com.welreria.blringtonelib.logic;

import android.content.Context;
import android.content.Intent;

import com.welreria.blringtonelib.activity.AleramActivity;
import com.welreria.blringtonelib.activity.ClearnCacheActivity;
import com.welreria.blringtonelib.activity.HomeActivity;
import com.welreria.blringtonelib.activity.LikeListActivity;
import com.welreria.blringtonelib.activity.MusicListActivity;
import com.welreria.blringtonelib.activity.PlaylistAllActivity;
import com.welreria.blringtonelib.activity.SearchActivity;
import com.welreria.blringtonelib.activity.SongAllActivity;
import com.welreria.blringtonelib.activity.SongDetailActivity;
import com.welreria.blringtonelib.activity.SongSheetDetailActivity;
import com.welreria.blringtonelib.activity.SongSheetLikeDetailActivity;
import com.welreria.blringtonelib.activity.SongSheetListActivity;

public class Router {
	public static void openHome(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, HomeActivity.class);
		context.startActivity(intent);
	}

	public static void openPlaylistAll(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, PlaylistAllActivity.class);
		context.startActivity(intent);
	}

	public static void openSongAll(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SongAllActivity.class);
		context.startActivity(intent);
	}

	public static void openSongDetail(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SongDetailActivity.class);
		context.startActivity(intent);
	}

	public static void openLikeList(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, LikeListActivity.class);
		context.startActivity(intent);
	}

	public static void openAleramActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, AleramActivity.class);
		context.startActivity(intent);
	}

	public static void openClearnCache(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ClearnCacheActivity.class);
		context.startActivity(intent);
	}

	public static void openSearch(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SearchActivity.class);
		context.startActivity(intent);
	}

	public static void openMusicList(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MusicListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * index is passed on unchanged, with no range check here.
	 */
	public static void openSongSheet(Context context, int index) {
		Intent intent = new Intent();
		intent.putExtra("index", index);
		intent.setClass(context, SongSheetDetailActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Uses the same "index" key as openSongSheet, but opens SongSheetLikeDetailActivity.
	 */
	public static void openSongSheetLike(Context context, int index) {
		Intent intent = new Intent();
		intent.putExtra("index", index);
		intent.setClass(context, SongSheetLikeDetailActivity.class);
		context.startActivity(intent);
	}

	public static void openSongSheetList(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SongSheetListActivity.class);
		context.startActivity(intent);
	}
}

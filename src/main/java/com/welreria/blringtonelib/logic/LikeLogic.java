/*
 * Passes song and playlist likes on to the shared User from UserLogic. The whole user is saved
 * after each add or remove, while reads save nothing. Unlike HistoryLogic, no change notification
 * is sent.
 */
package com.welreria.blringtonelib.logic;

import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.data.Song;

import java.util.List;

public class LikeLogic {
	public static void addSong(Song song) {
		UserLogic.getUser().addLikeSong(song);
		UserLogic.saveUser();
	}

	public static void removeSong(Song song) {
		UserLogic.getUser().removeLikeSong(song);
		UserLogic.saveUser();
	}

	public static boolean isLike(Song song) {
		return UserLogic.getUser().isInLike(song);
	}

	/**
	 * Returns the User's own list, which later adds and removes change in place.
	 */
	public static List<Song> getLikeList() {
		return UserLogic.getUser().getLikeList();
	}

	public static void addPlaylist(Playlist model) {
		UserLogic.getUser().addLikePlaylist(model);
		UserLogic.saveUser();
	}

	public static void removePlaylist(Playlist model) {
		UserLogic.getUser().removeLikePlaylist(model);
		UserLogic.saveUser();
	}

	public static boolean isLike(Playlist model) {
		return UserLogic.getUser().isInLike(model);
	}

	public static List<Playlist> getLikePlaylist() {
		return UserLogic.getUser().getLikePlaylist();
	}
}

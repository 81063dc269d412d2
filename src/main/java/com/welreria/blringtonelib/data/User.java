/*
 * Keeps one user's liked songs, liked playlists and history strings in three lists, with the
 * newest entry first. Songs and playlists match by equal id fields. Adding a song or playlist
 * skips an id that is already there, and removing drops the stored element with that id, not the
 * passed object. History strings match by equals.
 */
package com.welreria.blringtonelib.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class User {
	List<Song> likeSongs = new ArrayList<>();
	List<Playlist> likePlaylist = new ArrayList<>();
	
	List<String> historylist = new ArrayList<>();

	public User() {

	}

	/**
	 * A null song is ignored. A new id is inserted at index 0, so getLikeList lists the most
	 * recent like first.
	 */
	public void addLikeSong(Song song) {
		if (song == null)
			return;
		if (isInLike(song) == false) {
			likeSongs.add(0, song);
		}
	}

	public void addLikePlaylist(Playlist playlist) {
		if (playlist == null)
			return;
		if (isInLike(playlist) == false) {
			likePlaylist.add(0, playlist);
		}
	}

	/**
	 * Searches for the stored element by id, because the caller's Song may be a different instance
	 * from the one in the list.
	 */
	public void removeLikeSong(Song song) {
		if (song == null)
			return;
		if (isInLike(song) == true) {
			Song findSong = null;
			for (Song song2 : likeSongs) {
				if (song2.id.equals(song.id)) {
					findSong = song2;
					break;
				}
			}
			if (findSong != null) {
				likeSongs.remove(findSong);
			}
		}
	}

	public void removeLikePlaylist(Playlist playlist) {
		if (playlist == null)
			return;
		if (isInLike(playlist) == true) {
			Playlist findPlaylist = null;
			for (Playlist playlist2 : likePlaylist) {
				if (playlist2.id.equals(playlist.id)) {
					findPlaylist = playlist2;
					break;
				}
			}
			if (findPlaylist != null) {
				likePlaylist.remove(findPlaylist);
			}
		}
	}

	/**
	 * Linear scan by id. Each stored song needs a non-null id, because equals is called on it.
	 */
	public boolean isInLike(Song song) {
		if (song == null)
			return false;
		boolean flag = false;
		for (Song song2 : likeSongs) {
			if (song2.id.equals(song.id)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public boolean isInLike(Playlist playlist) {
		if (playlist == null)
			return false;
		boolean flag = false;
		for (Playlist playlist2 : likePlaylist) {
			if (playlist2.id.equals(playlist.id)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Returns the list the User itself holds, not a copy.
	 */
	public List<Song> getLikeList() {
		return likeSongs;
	}

	public List<Playlist> getLikePlaylist() {
		return likePlaylist;
	}

	/**
	 * Removing and then inserting at 0 moves a repeated entry to the front: [b, a] plus a gives
	 * [a, b]. Null or empty text is ignored.
	 */
	public void addHistory(String content) {
		if (TextUtils.isEmpty(content))
			return;
		removeHistory(content);
		historylist.add(0, content);
	}

	public void removeHistory(String history) {
		if (TextUtils.isEmpty(history))
			return;
		if (historylist.contains(history)) {
			historylist.remove(history);
		}
	}

	public List<String> getHistorylist() {
		return historylist;
	}
}

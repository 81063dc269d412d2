/*
 * Keeps a single shared song queue and play mode, and drives the main player held by PlayerPool
 * and SoundPool. loadAndPlayMainAudio records the song, pauses the current main player, clears
 * SoundPool's main sound and then calls playMainAudio. playMainAudio hands the song to PlayerPool,
 * sets looping from the mode and registers a finish listener that moves on within songList.
 * nextSong and preSong work from currentLoadingSong, and onItemClick starts the tapped song and
 * then replaces the queue with the tapped list. Each start refreshes views through
 * ViewChangeManager and reshows the notification.
 */
package com.welreria.blringtonelib.logic.player;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;

import com.lormevo.android.util.AppUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.lormevo.util.MyLog;
import com.lormevo.util.RandomUtil;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.data.PlayMode;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.NotificationLogic;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.util.MyLogUtils;
import com.welreria.blringtonelib.util.net.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PlayerManager {
	private PlayerManagerListener playerManagerListener;
	/**
	 * Queue whose order defines next and previous; add keeps song ids unique.
	 */
	private List<Song> songList = new ArrayList<Song>();
	private static PlayerManager instance;

	PlayMode SINGLE_LOOP = new PlayMode(
			"ui/ic_modesingle.png",
			"SINGLE_LOOP",
			PlayMode.SINGLE_LOOP);
	PlayMode PLAYLIST_LOOP = new PlayMode(
			"ui/ic_modecycle.png",
			"PLAYLIST_LOOP",
			PlayMode.PLAYLIST_LOOP);
	PlayMode PLAYLIST_RANDOM = new PlayMode(
			"ui/ic_moderadom.png",
			"PLAYLIST_RANDOM",
			PlayMode.PLAYLIST_RANDOM);
	/**
	 * Starts in PLAYLIST_LOOP; changeMode cycles through the three instances above, and mode
	 * checks compare either the type or the instance.
	 */
	PlayMode currentPlayMode = PLAYLIST_LOOP;
	Playlist curPlaylist ;

	/**
	 * Created lazily on the first call; every other method reaches shared state through this one
	 * instance.
	 */
	public static PlayerManager getInstance() {
		if (instance == null) {
			instance = new PlayerManager();
		}
		return instance;
	}

	private PlayerManager() {
		// Creates the AudioSourceManager singleton together with this one.
		AudioSourceManager.getInstance();
		
	}
	public void clear(){
		songList.clear();
	}

	/**
	 * Set before playback starts; nextSong, preSong and playAndPauseMain all navigate from it.
	 */
	public Song currentLoadingSong;

	public void loadAndPlayMainAudio(final Context context,final Song song) {
		MyLogUtils.debug("loadAndPlayMainAudio===song=" + song);
		if (song == null) {
			MyLogUtils.debug("loadAndPlayMainAudio===song=null");
			return;
		}
		currentLoadingSong = song;
		MyLogUtils.debug("loadAndPlayMainAudio currentLoadingSong====");
		MyLogUtils.debug("loadAndPlayMainAudio pauseMain====");
		PlayerPool.getInstance().pauseMain();
		MyLogUtils.debug("loadAndPlayMainAudio setMainSound====");
		// The main sound is cleared before playMainAudio checks isMainSound on the song.
		SoundPool.getInstance().setMainSound(null);
		MyLogUtils.debug("loadAndPlayMainAudio playMainAudio====" + song);
		PlayerManager.getInstance().playMainAudio(context,song);
	}

	/**
	 * Plays the first queued song, and does nothing when the queue is empty.
	 */
	public void playMainAudio(Context context) {

		if (songList.size() > 0) {
			playMainAudio(context,songList.get(0));
		}
	}

	public void playMainAudio(final Context context,final Song song) {

		// If the song is already the main sound, nothing happens here, including no UI refresh.
		if (!SoundPool.getInstance().isMainSound(song)) {
			MyLogUtils.debug("playMainAudio to");
			PlayerPool.getInstance().setMain(song, new SoundPlayer.PreparedListener() {

				@Override
				public void OnSoundPreparedListener(MediaPlayer mp) {
					MyLogUtils.debug("playMainAudio playMain to OnSoundPreparedListener");
					PlayerPool.getInstance().playMain();
					refreshUI(context);

				}
			});
			MyLogUtils.debug("playMainAudio playMain to ");
			PlayerPool.getInstance().playMain();
			MyLogUtils.debug("playMainAudio setLooping to");
			// Looping is first reset so a player reused from SINGLE_LOOP does not keep looping in
			// another mode.
			PlayerPool.getInstance().getMain().setLooping(false);
			if (currentPlayMode.type == PlayerManager.getInstance().SINGLE_LOOP.type) {
				PlayerPool.getInstance().getMain().setLooping(true);
			}

			PlayerPool.getInstance().getMain().setPlayerListener(new SoundPlayer.PlayerListener() {
				
				@Override
				public void onPlaying(int time, int duration) {
					
					
				}
				
				@Override
				public void onPlayFinish(SoundPlayer runtimeSound) {
					MyLogUtils.debug("onPlayFinish");
					// With 3 songs, finishing index 1 plays index 2, and finishing index 2 wraps
					// to index 0. A finished song no longer in the list gives -1, and
					// getNextRingtone then returns null, so nothing plays. SINGLE_LOOP has no
					// branch.
					if (currentPlayMode.type == PLAYLIST_LOOP.type) {
						int currentIndex = getIndex(song);
						MyLogUtils.debug("onPlayFinish===currentIndex=" + currentIndex);
						if (currentIndex<songList.size()-1) {
							Song nextSong = getNextRingtone(song);
							int index = getIndex(nextSong);
							MyLogUtils.debug("onPlayFinish===3");
							if (index != -1 && nextSong != null) {
								MyLogUtils.debug("onPlayFinish===4");
								loadAndPlayMainAudio(context,nextSong);	
							}	
						}
						else{
							MyLogUtils.debug("onPlayFinish===1");
							if (songList.size() > 0) {
								loadAndPlayMainAudio(context,songList.get(0));	
							}	
							MyLogUtils.debug("onPlayFinish===2");
						}
						
						
					} else if (currentPlayMode.type == PLAYLIST_RANDOM.type) {
						// The random pick can be the song that just finished.
						int index = RandomUtil.getRandom(songList.size());
						Song nextSong =  songList
								.get(index);
						MyLogUtils.debug("onPlayFinish===5");
						loadAndPlayMainAudio(context,nextSong);

					}

				}
			});
			refreshUI(context);

		}
	}

	/**
	 * Posts notifyChange to the UI thread when given an Activity and otherwise calls it on the
	 * caller's thread. It shows the notification in both cases.
	 */
	private void refreshUI(Context context) {
		
		if(context instanceof Activity){
			((Activity)context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					ViewChangeManager.getInstance().notifyChange();
				}
			});
		}
		else{
			ViewChangeManager.getInstance().notifyChange();
		}

		NotificationLogic.show(MainApp.getActivity());

	}

	/**
	 * Returns the following song. At the end it wraps to index 0 only in the loop modes. With 3
	 * songs at index 2, PLAYLIST_LOOP gives index 0 and PLAYLIST_RANDOM gives null. A song not in
	 * the list also gives null.
	 */
	private Song getNextRingtone(Song rt) {
		int index = getIndex(rt);
		Song nextRingtone = null;

		if (index > -1 && index + 1 < this.songList.size()) {
			nextRingtone = this.songList.get(index + 1);

		} else if (index > -1 && (currentPlayMode == PLAYLIST_LOOP
				|| currentPlayMode == SINGLE_LOOP)) {
			nextRingtone = this.songList.get(0);

		}
		return nextRingtone;
	}

	/**
	 * Index 0 in a loop mode gives the last song. A song not in the list gives index -1, so -2
	 * fails the first test and also falls through to the last song. An empty queue in a loop mode
	 * cancels all notifications and returns null.
	 */
	private Song getPreRingtone(Song rt) {
		int index = getIndex(rt);
		Song preRingtone = null;
		if (index - 1 > -1) {
			preRingtone = this.songList.get(index - 1);
		} else if (currentPlayMode == PLAYLIST_LOOP
				|| currentPlayMode == SINGLE_LOOP) {
			if (this.songList.size() > 0) {
				preRingtone = songList.get(songList.size() - 1);
			} else {
				try {
					NotificationManager nm = (NotificationManager) MainApp
							.getAppContext().getSystemService(
									Context.NOTIFICATION_SERVICE);
					nm.cancelAll();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return preRingtone;
	}

	public void nextSong(final Context context) {
		 Song nextSong = null;

		if (currentPlayMode.type == PLAYLIST_RANDOM.type) {
			int index = getIndex(currentLoadingSong);
			int rIndex = RandomUtil.getRandom(songList.size());
			// If the random index hits the current song, the sequential neighbour is used so the
			// same song is not restarted.
			if (index == rIndex) {
				nextSong = getNextRingtone(currentLoadingSong);	
			}

			else {
				nextSong =  songList.get(rIndex);
			}

		} else {
			nextSong = getNextRingtone(currentLoadingSong);
		}
		MyLogUtils.debug("nextSong=" + nextSong);
		if(nextSong==null) return ;
		int index = getIndex(nextSong);
		// Plays only songs still present in the queue.
		if (index != -1 && nextSong!=null) {
			PlayerManager.getInstance().loadAndPlayMainAudio(context,nextSong);
			
		}

	}

	/**
	 * Mirrors nextSong, using getPreRingtone for the sequential fallback.
	 */
	public void preSong(final Context context) {
		Song preSong = null;
		
		if (currentPlayMode.type == PlayerManager.getInstance().PLAYLIST_RANDOM.type) {
			int index = getIndex(currentLoadingSong);
			int rIndex = RandomUtil.getRandom(songList.size());
			if (index == rIndex) {
				preSong = getPreRingtone(currentLoadingSong);
				
			}

			else {
				preSong = songList.get(rIndex);
			}

		} else {
			preSong = getPreRingtone(currentLoadingSong);
		}
		MyLogUtils.debug("preSong="+preSong);
		if(preSong==null) return ;
		int index = getIndex(preSong);
		if (index != -1 && preSong!=null) {
			PlayerManager.getInstance().loadAndPlayMainAudio(context,preSong);
			
		}

	}

	/**
	 * Linear scan that matches on id through Objects.equals. It returns -1 when no song matches.
	 */
	public int getIndex(Song rt) {
		int i = 0;
		Iterator<Song> iter = songList.iterator();
		while (iter.hasNext()) {
			Song tmp = iter.next();
			if (Objects.equals(tmp.id, rt.id)) {
				return i;
			}
			i++;
		}
		return -1;
	}

	/**
	 * Adds the song only if no queued song has the same id, so each add costs one pass over the
	 * queue.
	 */
	public void add(Song song) {
		boolean add = true;
		Iterator<Song> iter = songList.iterator();
		while (iter.hasNext()) {
			Song rt = iter.next();
			if (rt.id.equals(song.id)) {
				add = false;
				break;
			}
		}
		if (add) {
			songList.add(song);
		}
	}

	/**
	 * Applies the current mode's looping to the existing main player, and does nothing when there
	 * is none.
	 */
	private void updateMode() {
		if(PlayerPool.getInstance().getMain()==null){
			return;
		}
		if (currentPlayMode.type == SINGLE_LOOP.type) {
			PlayerPool.getInstance().getMain().setLooping(true);
		} else {
			PlayerPool.getInstance().getMain().setLooping(false);
		}

	}

	public interface PlayerManagerListener {
		void onTryFinish();
	}

	public void setPlayerManagerListener(PlayerManagerListener playerManagerListener) {
		this.playerManagerListener = playerManagerListener;
	}

	/**
	 * Toggles the song if it is already the main sound. Otherwise it pauses the current main
	 * player and starts this song through playMainAudio, leaving currentLoadingSong unchanged.
	 */
	public void playAndPauseMainAudio(Context context,Song song) {
		MyLog.log("playAndPauseMainAudio=" + song);
		if (song == null) {
			return;
		}

		if (SoundPool.getInstance().isMainSound(song)) {
			PlayerPool.getInstance().getMain().playAndPause();
			refreshUI(context);

		} else {
			if (PlayerPool.getInstance().getMain() != null) {
				PlayerPool.getInstance().getMain().pause();
			}
			PlayerManager.getInstance().playMainAudio(context,song);
		}

	}

	public boolean isPlaying() {
		if (PlayerPool.getInstance().getMain() == null) {
			return false;
		}
		return PlayerPool.getInstance().getMain().isPlaying();
	}

	public Song getCurrentLoadingSong() {
		return currentLoadingSong;
	}

	public void playAndPauseMain(Context context) {
		
		playAndPauseMainAudio(context, currentLoadingSong);

	}

	/**
	 * The order is PLAYLIST_LOOP, then SINGLE_LOOP, then PLAYLIST_RANDOM, then back. updateMode
	 * makes the change affect the song already playing.
	 */
	public void changeMode() {
		switch (currentPlayMode.type) {
		case PlayMode.SINGLE_LOOP:
			currentPlayMode = PLAYLIST_RANDOM;
			break;
		case PlayMode.PLAYLIST_LOOP:
			currentPlayMode = SINGLE_LOOP;
			break;
		case PlayMode.PLAYLIST_RANDOM:
			currentPlayMode = PLAYLIST_LOOP;
			break;
		default:
			break;
		}

		updateMode();
	}

	public PlayMode getPlayMode() {
		return currentPlayMode;
	}
	/**
	 * Loads each song's cache before queueing it, and duplicates by id are dropped.
	 */
	public void addPlaylist(List<Song> list) {
		for (final Song song : list) {
			song.loadCache(MainApp.getAppContext());
			PlayerManager.getInstance().add(song);
		}

	}
	
	
	public void cleanAndAddPlaylist(Playlist playlist,final List<Song> list) {
		// The copy is taken before clear(), so passing getSongList() itself still refills the
		// queue with its old contents.
		List<Song> songs = new ArrayList<Song>(list.size());
		
		songs.addAll(list);
		curPlaylist = playlist;
		clear();
		addPlaylist(songs);

	}
	
	public List<Song> getSongList() {
		return songList;
	}

	public Playlist getCurPlaylist() {
		return curPlaylist;
	}
	
	/**
	 * Time of the last accepted tap, used to ignore double taps.
	 */
	long startClickTime;
	public void onItemClick(final Context context, final Playlist playlist,final List<Song> list,
			final int position) {
		if (!NetworkUtil.isNetworkAvailableDefault(context)) {
			AppUtil.showTips(context, AppResource.getString(R.string.no_net_work));
			return;
		}
		// Taps within 400 ms are dropped. Taps at 1000 and 1300 ms: the second is ignored, while
		// one at 1450 ms is accepted.
		if (System.currentTimeMillis() -startClickTime<400) {
			return;
		}
		if (list.size()==0) {
			return ;
		}
		// The timestamp is updated only after the network, debounce and empty-list checks have
		// passed.
		startClickTime = System.currentTimeMillis();
		final Song song =list.get(position);

		// Tapping the main song while it plays opens its detail screen. If it is paused, the tap
		// resumes it, and any other song is loaded fresh.
		if (SoundPool.getInstance().isMainSound(song)) {
			if (PlayerManager.getInstance().isPlaying()) {
				Router.openSongDetail(context);
			} else {
				PlayerManager.getInstance().playAndPauseMainAudio(context,song);
			}
		} else {
			PlayerManager.getInstance().loadAndPlayMainAudio(context,song);

		}
		
		// The queue is replaced with the tapped list after playback starts, whichever branch ran.
		PlayerManager.getInstance().cleanAndAddPlaylist(playlist,list);
	}
	
}

/*
 * Keeps one main SoundPlayer and a map of mix SoundPlayers keyed by song id, alongside the song
 * lists that SoundPool holds. Callers use the lazily created singleton. Adding or replacing a song
 * updates SoundPool and creates or stops the matching player, while play, pause, volume and status
 * calls are passed on to the players by song. addMix and removeMix change both the player map and
 * SoundPool's mix list, but stopMix and stopAll change only the map. Neither the map nor either
 * singleton is synchronized.
 */
package com.welreria.blringtonelib.logic.player;

import com.lormevo.android.util.AppUtil;
import com.lormevo.android.util.TimerHandler;
import com.lormevo.util.FileUtil;
import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.util.MyLogUtils;

import java.util.LinkedHashMap;
import java.util.List;

//播放池

public class PlayerPool {
    /**
     * Mix players keyed by String.valueOf(song.id). LinkedHashMap keeps insertion order for the
     * loops in run, stopAll, pauseAll, playAll and getAllStatus. Entries are added only by
     * addMixSoundPlayer and removed by stopMix or stopAll.
     */
    private LinkedHashMap<String, SoundPlayer> mixPlayers = new LinkedHashMap<>();
    private SoundPlayer mainPlayer;
    private TimerHandler timer;
    /**
     * Slot in SoundPool's mix list that the next addMix overwrites once the list is full. With
     * Max_mix 3 it cycles 0, 1, 2, 0, and it goes back to 0 whenever the list has room.
     */
    private int mixIndex;//换混音的时候

    private static PlayerPool instance;

    public static void init() {
        if (instance == null) {
            instance = new PlayerPool();
        }
    }

    /**
     * Calls init first, so the instance exists even if init was never called.
     */
    public static PlayerPool getInstance() {

        init();
        return instance;
    }

    private PlayerPool() {
    }

    /**
     * Sends a progress tick to each mix player and then the main player. Each one reports position
     * to its listener only while its MediaPlayer is playing.
     */
    private void run() {
        if (mixPlayers.size() > 0) {
            for (SoundPlayer player : mixPlayers.values()) {
                player.run();
            }
        }

        if (mainPlayer != null) {
            mainPlayer.run();
        }
    }

    public boolean addMix(Song sound) {
        // Mix players are built from getCacheFile, so an uncached song is refused with false
        // before SoundPool is touched.
        if (!sound.isHaveCache()) {
            return false;
        }

        boolean result;
        List<Song> soundPool = SoundPool.getInstance().getMixList();
        // A full list is overwritten in rotation. Example with [A, B, C] and mixIndex 0: adding D
        // gives [D, B, C], stops A's player, creates D's player and sets mixIndex to 1, so the
        // next add replaces B.
        if (soundPool.size() >= SoundPool.Max_mix) {
            // Read before setMix overwrites the slot, because the outgoing song is needed to find
            // and stop its player.
            Song outgoingSong = soundPool.get(mixIndex);
            result = SoundPool.getInstance().setMix(mixIndex, sound);
            if (result) {
                stopMix(outgoingSong);
                addMixSoundPlayer(sound,null);
            }
            // The index advances even when setMix refused a duplicate id, so a refused add still
            // moves the rotation on.
            mixIndex++;
            if (mixIndex > soundPool.size() - 1) {
                mixIndex = 0;
            }
        } else {
            mixIndex = 0;
            result = SoundPool.getInstance().addMix(sound);
            if (result) {
                addMixSoundPlayer(sound,null);
            }
        }

        return result;
    }

    /**
     * The old main player is released before the new one is created, and SoundPool is updated
     * last. It returns true whatever createSoundPlayer achieved, so readiness is known only
     * through the PreparedListener.
     */
    public boolean setMain(Song sound, SoundPlayer.PreparedListener preparedListener) {
        MyLogUtils.debug("setMain removeMain to");
        removeMain();
        MyLogUtils.debug("setMain setMainPlayer to");
        setMainPlayer(sound,preparedListener);
        MyLogUtils.debug("setMain setMainSound to");
        SoundPool.getInstance().setMainSound(sound);
        return true;
    }

    public void removeMix(Song sound) {
        stopMix(sound);
        SoundPool.getInstance().removeMix(sound);
    }

    /**
     * If stop throws, the exception is printed and not rethrown, and the reference and SoundPool's
     * main song stay as they were.
     */
    public void removeMain() {

        try {
            if (mainPlayer != null) {

                mainPlayer.stop();
            }
            MyLogUtils.debug("removeMain removeMain to");
            mainPlayer = null;

            MyLogUtils.debug("removeMain setMainSound to");
            SoundPool.getInstance().setMainSound(null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A song without a player gets one first. The toggle then follows the MediaPlayer's own
     * isPlaying, not the recorded status.
     */
    public void playAndPauseMix(Song sound) {
        SoundPlayer mPlayer = getMixSoundPlayer(sound);
        if(mPlayer==null){
            addMixSoundPlayer(sound,null);
            mPlayer = getMixSoundPlayer(sound);
        }
        if (mPlayer.isPlaying()) {
            pauseMix(sound);

        } else {
            playMix(sound);

        }


    }

    public void playAndPauseMain() {
        if (mainPlayer == null) {
            return;
        }
        if (mainPlayer.isPlaying()) {
            pauseMain();
        } else {
            playMain();
        }
    }

    public void playMix(Song sound) {
        SoundPlayer mPlayer = getMixSoundPlayer(sound);

        // Does nothing for a song without a player. SoundPlayer.start can still do nothing if
        // audio focus is refused or preparation has not finished.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void playMain() {
        if (mainPlayer == null) {

            MyLogUtils.debug("playMain mainPlayer="+mainPlayer);
            return;
        }
        MyLogUtils.debug("playMain mainPlayer="+" to");
        if (!mainPlayer.isPlaying()) {

            MyLogUtils.debug("playMain mainPlayer="+" start");
            mainPlayer.start();
            if(!AudioSourceManager.getInstance().requestAudioFocus()){
                AppUtil.showTips(MainApp.getAppContext(),"NO HAS AUDIOFOCUS");
            }
        }
    }

    public void pauseMix(Song sound) {
        SoundPlayer mPlayer = getMixSoundPlayer(sound);
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void pauseMain() {
        if (mainPlayer == null) {

            return;
        }
        if (mainPlayer.isPlaying()) {
            mainPlayer.pause();
        }
    }

    /**
     * The map entry is removed even when no player exists, but SoundPool's mix list is left alone.
     * removeMix does both.
     */
    public void stopMix(Song sound) {
        SoundPlayer mPlayer = getMixSoundPlayer(sound);
        if (mPlayer != null) {
            mPlayer.stop();
        }
        mixPlayers.remove(String.valueOf(sound.id));
    }

    public void stopMain() {
        if (mainPlayer == null) {
            return;
        }

        mainPlayer.stop();
    }

    public void setMixVolume(Song sound, float volume) {
        SoundPlayer mPlayer = getMixSoundPlayer(sound);
        if (mPlayer != null) {
            mPlayer.setVolume(volume);
        }
    }

    public void setMainVolume(float volume) {
        if (mainPlayer == null) {
            return;
        }
        mainPlayer.setVolume(volume);
    }

    /**
     * Global toggle: if any mix song is playing, all of them are paused, and otherwise all are
     * started. Songs in SoundPool that have no player are skipped by the null checks in pauseMix
     * and playMix.
     */
    public void playAndPauseMix() {
        boolean isplaying = isMixPlaying();

        List<Song> soundPool = SoundPool.getInstance().getMixList();
        if (isplaying) {
            for (Song sound : soundPool) {
                pauseMix(sound);
            }
        } else {
            for (Song sound : soundPool) {
                playMix(sound);
            }
        }
    }

    public boolean isMixPlaying() {
        boolean isplaying = false;
        List<Song> soundPool = SoundPool.getInstance().getMixList();
        for (Song sound : soundPool) {
            SoundPlayer mPlayer = getMixSoundPlayer(sound);
            if (mPlayer != null && mPlayer.isPlaying()) {
                isplaying = true;
                break;
            }
        }
        return isplaying;
    }

    public boolean isMainPlaying() {
        return mainPlayer != null ? mainPlayer.isPlaying() : false;
    }

    /**
     * The mix map is emptied but SoundPool's mix list is kept. The main player's MediaPlayer is
     * released while mainPlayer stays set, so isHaveMain still returns true and a new setMain is
     * needed before main playback can start again.
     */
    public void stopAll() {

        if (mixPlayers.size() > 0) {
            for (SoundPlayer player : mixPlayers.values()) {
                player.stop();
            }
            mixPlayers.clear();
        }

        if (mainPlayer != null) {
            mainPlayer.stop();
        }
    }

    /**
     * SoundPlayer.pause records STATE_PAUSE for every player that has a MediaPlayer, even an idle
     * one.
     */
    public void pauseAll() {

        if (mixPlayers.size() > 0) {
            for (SoundPlayer player : mixPlayers.values()) {
                player.pause();
            }
        }

        if (mainPlayer != null) {
            mainPlayer.pause();
        }
    }

    public void playAll() {
        if (mixPlayers.size() > 0) {
            for (SoundPlayer player : mixPlayers.values()) {
                player.start();
            }
        }

        if (mainPlayer != null) {
            mainPlayer.start();
        }
    }

    /**
     * Reads the status recorded by start and pause, not the MediaPlayer state. The result is
     * STATE_PAUSE when there are no players, and a stopped player keeps the status it had before
     * stop.
     */
    public int getAllStatus() {
        int status = SoundPlayer.STATE_PAUSE;
        if (mixPlayers.size() > 0) {
            for (SoundPlayer player : mixPlayers.values()) {
                if (player.getStatus() == SoundPlayer.STATE_PLAY) {
                    status = SoundPlayer.STATE_PLAY;
                    break;
                }
            }
        }

        if (mainPlayer != null) {
            if (mainPlayer.getStatus() == SoundPlayer.STATE_PLAY) {
                status = SoundPlayer.STATE_PLAY;
            }
        }

        return status;
    }

    public boolean isHaveMix(Song sound) {
        String key = String.valueOf(sound.id);

        return mixPlayers.containsKey(key);
    }

    private SoundPlayer getMixSoundPlayer(Song sound) {
        String key = String.valueOf(sound.id);
        return mixPlayers.get(key);
    }

    public void stopAllMix() {
        // stopMix edits only the player map, so looping over SoundPool's live mix list here does
        // not change that list.
        List<Song> plugSounds = SoundPool.getInstance().getMixList();
        for (Song sound : plugSounds) {
            stopMix(sound);
        }
    }

    /**
     * Each song is added and then started. Example from an empty pool with [A, B, C, D, E]: D
     * replaces A and E replaces B, leaving [D, E, C], and the players started for A and B are
     * stopped again.
     */
    public void playAllMix(List<Song> list) {
        for (Song soundItem : list) {
            addMix(soundItem);
            playMix(soundItem);

        }
    }

    /**
     * A player is created only if none exists for this id, so a second call for the same song
     * keeps the first player. Mix players start at volume 0.7.
     */
    private void addMixSoundPlayer(Song sound,SoundPlayer.PreparedListener preparedListener) {
        SoundPlayer player = getMixSoundPlayer(sound);
        if (player == null) {
            player = createSoundPlayer(sound.getCacheFile(), 0.7f,preparedListener);
            if (player != null) {
                mixPlayers.put(String.valueOf(sound.id), player);
                if (mixPlayers.size() > 0) {
                    this.initTimer();
                    if (timer != null) {
                        timer.start();
                    }
                }
            }
        }
    }

    private void setMainPlayer(Song sound,SoundPlayer.PreparedListener preparedListener) {
        // The cached file is used when it exists, and the song's url otherwise.
        if(sound.getCacheFile()!=null&& FileUtil.isExists(sound.getCacheFile())){
            mainPlayer = createSoundPlayer(sound.getCacheFile(), 0.7f,preparedListener);
        }else {
            mainPlayer = createSoundPlayer(sound.url, 0.7f,preparedListener);
        }
        if (mainPlayer != null) {
            MyLogUtils.debug("setMainPlayer initTimer");
            this.initTimer();
            if (timer != null) {
                MyLogUtils.debug("setMainPlayer start");
                timer.start();
            }
        }
    }

    private void initTimer() {
    }

    /**
     * Always returns a SoundPlayer. A source is set only for an existing local file, or for a path
     * that starts with "http" and ends with "mp3". Otherwise the player has no MediaPlayer, so
     * start and setVolume do nothing. Exceptions are logged and the player is returned as it
     * stands.
     */
    public SoundPlayer createSoundPlayer(String dataSourcePath, float volume,SoundPlayer.PreparedListener preparedListener) {

        SoundPlayer player = new SoundPlayer();
        MyLogUtils.debug("createSoundPlayer =="+dataSourcePath);
        try {
            if (dataSourcePath != null && FileUtil.isExists(dataSourcePath)) {
                player = new SoundPlayer();
                player.setDataSource(dataSourcePath,preparedListener);
                player.prepare();

                player.setVolume(volume);
            } else {
                if (dataSourcePath != null) {
                    if (dataSourcePath.startsWith("http") && dataSourcePath.endsWith("mp3")) {
                        player = new SoundPlayer();
                        MyLogUtils.debug("createSoundPlayer =soundPlayer="+player);
                        player.setDataSource(dataSourcePath,preparedListener);
                        MyLogUtils.debug("createSoundPlayer =setDataSource="+dataSourcePath);
                        player.prepare();

                        MyLogUtils.debug("createSoundPlayer =prepare=");
                        player.setVolume(volume);

                        MyLogUtils.debug("createSoundPlayer =setVolume=");
                    }
                }
            }

        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }

        return player;
    }

    public boolean isAllPlaying() {
        boolean mixPlaying = isMixPlaying();
        boolean mainPlaying = isMainPlaying();


        return mixPlaying || mainPlaying;
    }

    /**
     * True when at least one mix player or a main player exists, whether or not anything is
     * playing.
     */
    public boolean isAllHave() {
        int len = 0;
        if (mixPlayers != null) {
            len = len + mixPlayers.size();
        }

        if (mainPlayer != null) {
            len = len + 1;
        }

        return len > 0;
    }

    public boolean isMixPlaying(Song song) {
        SoundPlayer p = getMixSoundPlayer(song);
        if (p != null) {
            return p.isPlaying();
        }
        return false;
    }

    /**
     * Stores the volume on the song as well. It applies the volume to the song's mix player by id,
     * and to the main player only when the main song is this same object, because the check
     * compares references, not ids.
     */
    public void setAllVolume(Song song, float volume) {
        song.volume = volume;
        SoundPlayer p = getMixSoundPlayer(song);
        if (p != null) {
            p.setVolume(volume);
        }
        if (SoundPool.getInstance().getMainSound() == song) {
            mainPlayer.setVolume(volume);
        }
    }

    /**
     * Returns 0 when there is no main player. SoundPlayer.getDuration also returns 0 when it has
     * no MediaPlayer.
     */
    public int getMainDuration() {
        if (mainPlayer != null) {
            return mainPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public int getMainCurrent() {
        if (mainPlayer != null) {
            return mainPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public boolean isHaveMain() {
        return mainPlayer != null;
    }

    public SoundPlayer getMain() {
        return mainPlayer;
    }

    /**
     * The value is passed to MediaPlayer.seekTo in milliseconds.
     */
    public void setMainCurrent(int msec) {
        if (mainPlayer != null) {
            mainPlayer.setCurrent(msec);
        }
    }

}

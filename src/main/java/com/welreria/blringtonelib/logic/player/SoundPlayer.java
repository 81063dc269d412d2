/*
 * Wraps one Android MediaPlayer together with a base volume, left and right channel levels, a
 * recorded play or pause status, and two callback interfaces. setDataSource builds a fresh
 * MediaPlayer and prepares it asynchronously. start plays only after onPrepared has set isPrepared
 * and AudioSourceManager grants audio focus. stop releases the MediaPlayer, after which most calls
 * do nothing until a new source is set. run reports progress to the PlayerListener when it is
 * called, as PlayerPool.run does for each player.
 */
package com.welreria.blringtonelib.logic.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lormevo.android.util.AppUtil;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.util.MyLogUtils;

import java.io.FileDescriptor;

public class SoundPlayer {
    /**
     * Effect codes that setEffect stores and getEffect returns.
     */
    public static int Effect_None = 0;
    public static int Effect_3D = 1;

    /**
     * Values recorded in status by start and pause. status starts at 0, which is neither value.
     */
    public static int STATE_PLAY = 1;
    public static int STATE_PAUSE = 2;
    //3D声音

    private float leftVolume = 0f;
    /**
     * leftVolume and rightVolume are the levels last applied to each channel. currentVolume is the
     * base level that setVolume sets and that the 3D effect pans around.
     */
    private float rightVolume = 0f;
    private float currentVolume = 0.3f;

    private int effectType = 0;

    private double effect3D_angle;
    /**
     * Degrees added to the angle on each runEffect3D call. At 4.0 a full left-right cycle takes 90
     * calls.
     */
    private double effect3D_step = 4.0;

    private int status = 0;
    /**
     * Snapshot of status taken by backupStatus. recoverStatus copies it back without playing or
     * pausing anything.
     */
    private int backup_status = 0;


    private MediaPlayer mediaPlayer = null;
    PlayerListener playerListener;

    /**
     * After stop has released the MediaPlayer, the resulting NullPointerException is caught and
     * ignored, so this call is harmless at any time.
     */
    public void run() {

        try {
            if (mediaPlayer.isPlaying()) {
                if (playerListener != null) {
                    playerListener.onPlaying(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
            }
        } catch (Exception e) {
        }


    }

    public void setEffect(int effectType) {
        this.effectType = effectType;
    }

    /**
     * Replaces any earlier MediaPlayer with a new one, stopping and releasing the old one first.
     * Preparation is asynchronous: isPrepared is cleared before prepareAsync and set in
     * onPrepared, and start waits on it.
     */
    public void setDataSource(String path, final PreparedListener preparedListener) {
        try {
            try {
                if (mediaPlayer != null) {
                    // Releases the previous MediaPlayer before it is replaced, so it does not keep
                    // playing or holding resources.
                    stop();
                }
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            }

            mediaPlayer = new MediaPlayer();
            //Listens for when the stream is ready to play
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {


                    MyLogUtils.debug("prepareAsync--onPrepared-:" + mediaPlayer);
                    // A player replaced before it was prepared marks nothing as prepared.
                    if (mp != mediaPlayer) {
                        mp.setOnPreparedListener(null);
                        return;
                    }
                    isPrepared = true;

                    if (preparedListener != null) {
                        preparedListener.OnSoundPreparedListener(mp);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MyLogUtils.debug("prepareAsync--onError-:" + mp);
                    if (preparedListener != null) {
                        preparedListener.OnSoundPreparedListener(mp);
                    }


                    // Returning false makes MediaPlayer call the OnCompletionListener next, so a
                    // failed source also reaches onPlayFinish.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {

                if (playerListener != null) {
                    playerListener.onPlayFinish(this);
                }
            });
            isPrepared = false;

            MyLogUtils.debug("setDataSource---:" + mediaPlayer);
            mediaPlayer.setDataSource(path);

            // The stream type is set before preparing, because MediaPlayer applies it at prepare
            // time.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // prepareAsync is retried once if the first call throws. A second failure goes to the
            // outer catch, which tells the prepared listener as onError does.
            try {
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.prepareAsync();
            }
            MyLogUtils.debug("prepareAsync---:" + mediaPlayer);

        } catch (Exception e) {
            e.printStackTrace();
            if (preparedListener != null) {
                preparedListener.OnSoundPreparedListener(mediaPlayer);
            }
        }

    }


    /**
     * Sets the source only: no listeners are installed and nothing is prepared, so isPrepared
     * keeps its previous value. An earlier player is stopped and released first.
     */
    public void setDataSource(Context context, FileDescriptor fd, long startOffset, long length) {

        try {
            stop();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fd, startOffset, length);
            MyLogUtils.debug("setDataSource---:" + mediaPlayer);
        } catch (Exception e) {

        }

    }


    /**
     * Sets the base level and both channel levels to the same value, without the 0 to 1 clamp that
     * setLeftVolume and setRightVolume apply.
     */
    public void setVolume(float currentVolume) {
        this.currentVolume = currentVolume;
        this.leftVolume = currentVolume;
        this.rightVolume = currentVolume;
        this.setVolume(currentVolume, currentVolume);
    }

    public void setLRVolume(float lVolume, float rVolume) {
        this.setLeftVolume(lVolume);
        this.setRightVolume(rVolume);
    }

    private void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null)
            mediaPlayer.setVolume(leftVolume, rightVolume);

    }

    /**
     * Moves the sound between the channels while the two levels always add up to currentVolume.
     * Example with currentVolume 0.6 and the angle reaching 60: cos gives 0.5, so left = 0.3 +
     * 0.15 = 0.45, and the opposite angle gives right = 0.3 - 0.15 = 0.15.
     */
    private void runEffect3D() {
        effect3D_angle += effect3D_step;

        double leftRadians = Math.toRadians(effect3D_angle);
        double rightRadians = Math.toRadians(effect3D_angle + 180.0);
        float left;
        float right;

        left = (float) (currentVolume / 2 + currentVolume / 2 * (Math.cos(leftRadians)));
        right = (float) (currentVolume / 2 + currentVolume / 2 * (Math.cos(rightRadians)));
        this.leftVolume = left;
        this.rightVolume = right;
        this.setVolume(left, right);

    }

    /**
     * Set only by onPrepared for the current MediaPlayer and cleared by the path-based
     * setDataSource. start refuses to play while it is false.
     */
    boolean isPrepared = false;

    /**
     * Synchronous prepare. Exceptions are swallowed and isPrepared is not changed.
     */
    public void prepare() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.prepare();
            }
        } catch (Exception e) {
        }
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Needs audio focus, a MediaPlayer and isPrepared. If focus is refused, a tip is shown and
     * status is left unchanged. If the player is not prepared, the call returns silently.
     */
    public void start() {
        if(!AudioSourceManager.getInstance().requestAudioFocus()){
            AppUtil.showTips(MainApp.getAppContext(),"NO HAS AUDIOFOCUS");
            return ;
        }
        if (mediaPlayer != null&&isPrepared) {
            status = STATE_PLAY;
            mediaPlayer.start();


        }
    }

    /**
     * Records STATE_PAUSE whenever a MediaPlayer exists, even if it was not playing.
     */
    public void pause() {

        if (mediaPlayer != null) {
            status = STATE_PAUSE;
            mediaPlayer.pause();
        }
    }

    /**
     * Returns false when there is no MediaPlayer or when isPlaying throws.
     */
    public boolean isPlaying() {
        boolean isp = false;
        try {
            if (mediaPlayer != null) {
                isp = mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isp;
    }

    /**
     * status and isPrepared are left unchanged, but with mediaPlayer null, start and the volume
     * setters do nothing until a new source is set.
     */
    public void stop() {

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
            }
            //Release stream and resources used by the mediaplayer
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    public double getVolume() {
        return currentVolume;
    }

    public void backupStatus() {
        backup_status = status;
    }

    public void recoverStatus() {
        status = backup_status;
    }

    public int getEffect() {
        return effectType;
    }

    public int getStatus() {
        return status;
    }

    public int getBackupStatus() {
        return this.backup_status;
    }


    public float getLeftVolume() {
        return this.leftVolume;
    }

    /**
     * Clamps to the range 0 to 1, so 1.4 becomes 1.0 and -0.2 becomes 0, then applies both stored
     * channel levels together.
     */
    public void setLeftVolume(float leftVolume) {
        if (leftVolume < 0) {
            leftVolume = 0;
        } else if (leftVolume > 1.0) {
            leftVolume = 1.0f;
        }
        this.leftVolume = leftVolume;
        setVolume(this.leftVolume, this.rightVolume);
    }

    public float getRightVolume() {
        return this.rightVolume;
    }

    public void setRightVolume(float rightVolume) {
        if (rightVolume < 0) {
            rightVolume = 0;
        } else if (rightVolume > 1.0) {
            rightVolume = 1.0f;
        }
        this.rightVolume = rightVolume;
        setVolume(this.leftVolume, this.rightVolume);
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Seek errors are swallowed, and the call is ignored when there is no MediaPlayer.
     */
    public void setCurrent(int msec) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(msec);
            }
        } catch (Exception e) {
        }


    }

    public void playAndPause() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public int getCurrentPosition() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * onPlaying is called from run while playing. onPlayFinish is called on completion, which also
     * follows an error.
     */
    public interface PlayerListener {
        public void onPlaying(int currentPosition, int duration);

        public void onPlayFinish(SoundPlayer p);
    }

    /**
     * Called with the MediaPlayer on success, on a reported error, and when setDataSource throws,
     * so receiving it does not by itself mean the player is ready.
     */
    public interface PreparedListener {
        public void OnSoundPreparedListener(MediaPlayer mp);
    }

}

/*
 * Requests and releases audio focus for music playback and pauses or resumes the player when focus
 * changes. A lazily created shared instance holds the AudioManager and, on Android O and later,
 * the AudioFocusRequest that abandonAudioFocus reuses. The static audioState links the parts:
 * requestAudioFocus stores the request result, the focus listener stores a loss code after
 * pausing, and abandonAudioFocus resets it to -1. That value decides whether a request is skipped
 * and whether regained focus resumes playback.
 */
package com.welreria.blringtonelib.logic.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.util.MyLogUtils;

public class AudioSourceManager {

    /**
     * Holds either the last request result or a focus-loss code set by the listener. -1 means
     * focus has not been requested yet, or was abandoned.
     */
    static int audioState = -1;

    static AudioSourceManager instance;

    /**
     * Created on first call; the constructor reads the AudioManager from MainApp's application
     * context, which must exist by then.
     */
    public static AudioSourceManager getInstance() {

        if (instance == null) {
            synchronized (AudioSourceManager.class) {
                instance = new AudioSourceManager();
            }
        }

        return instance;
    }

    private AudioManager mAudioManager;

    public AudioSourceManager() {
        mAudioManager = (AudioManager) MainApp.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Kept so abandonAudioFocus can release the same request; while null, abandonment uses the
     * listener form instead.
     */
    AudioFocusRequest mAudioFocusRequest;

    public boolean requestAudioFocus() {
        if (mAudioManager == null) {
            return false;
        }

        MyLogUtils.debug(audioState + "=audioState=--");

        // AUDIOFOCUS_GAIN and AUDIOFOCUS_REQUEST_GRANTED both equal 1. After a granted request,
        // later calls return true without asking again, until a recorded loss or abandonAudioFocus
        // changes audioState.
        if (audioState == AudioManager.AUDIOFOCUS_GAIN) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(mAudioAttributes)
                    .setOnAudioFocusChangeListener(mOnAudioFocusChangeListener)
                    .build();
            Log.d(this.getClass().getSimpleName(), "mAudioAttributes=" + mAudioAttributes.toString());

            // A result of 1 (granted) lets later calls return early; a failed or delayed result
            // leaves another value, so the next call asks again.
            audioState = mAudioManager.requestAudioFocus(mAudioFocusRequest);
            return audioState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            if (mAudioManager == null) {
                return false;
            }
            audioState = mAudioManager.requestAudioFocus(
                    mOnAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            return audioState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }


    /**
     * 释放焦点
     */
    public boolean abandonAudioFocus() {
        if (mAudioManager == null) {
            return false;
        }

        int status;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mAudioFocusRequest != null) {
            status = mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
        } else {
            status = mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
        // Focus is no longer held, so the next requestAudioFocus asks the system again.
        audioState = -1;
        return status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


    //   聚焦事件监听
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            MyLogUtils.debug("===" + audioState + "audioState=" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resumes only after a recorded loss: playing, then LOSS_TRANSIENT stores -2
                    // after pausing, and a later GAIN sees -2 < 0 and calls playAndPauseMain.
                    // audioState is not reset here, so the next requestAudioFocus asks the system
                    // again.
                    if (!PlayerManager.getInstance().isPlaying() && audioState < 0) {
                        PlayerManager.getInstance().playAndPauseMain(MainApp.getAppContext());
                    }
                    break;

                // Ducking loss leaves playback and audioState unchanged.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // The loss code (-1 or -2) is stored only when playback was paused here, so a
                    // loss while already paused leaves audioState as it was.
                    if (PlayerManager.getInstance().isPlaying()) {
                        PlayerManager.getInstance().playAndPauseMain(MainApp.getAppContext());
                        audioState = focusChange;
                    }

                    break;
            }
            MyLogUtils.debug(audioState + "=audioState=" + focusChange);
        }
    };


}

/*
 * Posts an ongoing media-style notification for the main player and keeps a MediaSessionCompat in
 * step with it. The constructor creates a Handler and then the session through initDefData.
 * showNotification adds a play or a pause button depending on whether PlayerPool's main player is
 * playing. When it is playing, showNotification starts mRunnable, which once per UPDATE_TIME
 * copies the player's position and duration into currentPosition and curDuration and pushes them
 * to the session through sendPlaybackState, until playback stops. The notification buttons
 * broadcast MyReceiver.receiver_Key with an "action" extra, and hideNotification cancels the
 * notification by the id parsed from CHANNEL_ID.
 */
package com.welreria.blringtonelib.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.logic.player.PlayerPool;
import com.welreria.blringtonelib.logic.player.SoundPool;
import com.welreria.blringtonelib.receiver.MyReceiver;
import com.welreria.blringtonelib.util.MyLogUtils;

public class PlayNotification {
    /**
     * Compared with the OS brand string that isHarmonyOS reads by reflection.
     */
    private static final String HARMONY_OS = "harmony";

    /**
     * new Handler() binds to the looper of the thread that constructs this object, so mRunnable
     * runs on that thread.
     */
    private final Handler mHandler;
    /**
     * Delay in milliseconds between progress ticks, one tick per second.
     */
    private static final int UPDATE_TIME = 1000;
    /**
     * Used only for the initial session state in initDefData; showNotification builds its own
     * local builder of the same name.
     */
    PlaybackStateCompat.Builder stateBuilder;
    Context context;
    MediaSessionCompat mediaSessionCompat;

    /**
     * Cached by mRunnable on each tick and read by sendPlaybackState; both stay 0 until the first
     * tick runs.
     */
    private int currentPosition = 0;
    private int curDuration = 0;
    /**
     * Serves as the channel id and, parsed to the int 998, as the notification id, so each
     * showNotification call replaces the same notification and hideNotification cancels it.
     */
    String CHANNEL_ID = "998";
    PlaybackStateCompat mPlaybackState;

    /**
     * Returns the cached value, which can lag the player by up to one UPDATE_TIME.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getCurDuration() {
        return curDuration;
    }

    public PlayNotification(Context context) {
        mHandler = new Handler();
        initDefData(context);
    }

    /**
     * Self-rescheduling progress loop: each run reposts itself, and it ends by returning without a
     * repost; showNotification restarts it.
     */
    private final Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // If any check fails no repost is made, so the loop stops until showNotification posts
            // it again.
            if (PlayerManager.getInstance().isPlaying() == false
                    || PlayerManager.getInstance().getCurrentLoadingSong() == null
                    || PlayerPool.getInstance().getMain() == null) {
                return;
            } else {
                Bundle bundle = new Bundle();
                // The extras carry the position under "currentPostion" and the duration under the
                // standard metadata duration key string.
                bundle.putLong("currentPostion", PlayerPool.getInstance().getMainCurrent());
                bundle.putLong("android.media.metadata.DURATION", PlayerPool.getInstance().getMainDuration());
                // Cached before sendPlaybackState because that method reads currentPosition and
                // curDuration instead of the bundle.
                currentPosition = PlayerPool.getInstance().getMainCurrent();
                curDuration = PlayerPool.getInstance().getMainDuration();
                sendPlaybackState( PlaybackStateCompat.STATE_PLAYING , bundle);
                mHandler.postDelayed(mRunnable, UPDATE_TIME);
            }
        }
    };

    /**
     * Builds the state from currentPosition at speed 1, with actions picked by status. Existing
     * metadata is copied with only its duration replaced; with none, metadata holding just the
     * duration is set.
     */
    private void sendPlaybackState(int status, Bundle extras) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setState(status, currentPosition, 1)
                .setActions(getAvailableActions(status))
                .setExtras(extras);
        mPlaybackState = builder.build();
        // Metadata is set again only when its duration differs. For example, with a stored
        // duration of 180000 and curDuration of 180000, only the playback state is updated.
        if (mediaSessionCompat.getController() != null && mediaSessionCompat.getController().getMetadata() != null) {
            MediaMetadataCompat me = mediaSessionCompat.getController().getMetadata();
            MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder(me);
            long duration = me.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);

            if (duration != curDuration) {
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, curDuration);
                me = metadataBuilder.build();
                mediaSessionCompat.setMetadata(me);
            }
        } else {
            // The new metadata holds nothing but the duration, so no title or other fields are
            // present.
            MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, curDuration);
            MediaMetadataCompat me = metadataBuilder.build();
            mediaSessionCompat.setMetadata(me);
        }

        mediaSessionCompat.setPlaybackState(mPlaybackState);
    }


    /**
     * Any failure, such as the class or method not existing on the device, is caught and gives
     * false.
     */
    public static boolean isHarmonyOS() {
        try {
            final Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            final Object osBrand = buildExClass.getMethod("getOsBrand")
                    .invoke(buildExClass);
            // The constant is the receiver of equals, so a null brand gives false.
            return HARMONY_OS.equals(osBrand);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The whole setup sits in one try whose catch is empty. If the session constructor throws,
     * mediaSessionCompat stays null and showNotification calls this again. A later failure leaves
     * the session only partly configured.
     */
    private void initDefData(Context context) {
        this.context = context;
        try {
            mediaSessionCompat = new MediaSessionCompat(context, "media session");

            stateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PLAY_PAUSE |
                            PlaybackStateCompat.ACTION_PAUSE);
            // Cleared here and set to the broadcast PendingIntent further down.
            mediaSessionCompat.setMediaButtonReceiver(null);
            mediaSessionCompat.setPlaybackState(stateBuilder.build());

            // Both callbacks call the same toggle, so the result depends on the player's current
            // state, not on which callback fired.
            mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public void onPlay() {
                    super.onPlay();
                    MyLogUtils.debug("onPlay");
                    PlayerManager.getInstance().playAndPauseMain(context);
                }

                @Override
                public void onPause() {
                    super.onPause();
                    MyLogUtils.debug("onPause");
                    PlayerManager.getInstance().playAndPauseMain(context);
                }
           });

            Intent mIntent = new Intent(context, MediaButtonReceiver.class);
            try {
                PendingIntent mediaPendingIntent = null;
                // Flags differ by platform. On the brand that isHarmonyOS detects they are 0. On
                // API 31 and above a mutability flag is required, so FLAG_IMMUTABLE is set with
                // FLAG_UPDATE_CURRENT. Older versions use FLAG_ONE_SHOT.
                if (isHarmonyOS ()) {
                    mediaPendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            mIntent,
                            0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    mediaPendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            mIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    mediaPendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            mIntent,
                            PendingIntent.FLAG_ONE_SHOT);
                }
                // If this block throws, the error is only printed and the session still gets its
                // flags and is activated below.
                mediaSessionCompat.setMediaButtonReceiver(mediaPendingIntent);
                mediaSessionCompat.setPlaybackToLocal(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                // ... 可以打印异常栈到日志
                e.printStackTrace();
            }

            mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            Bundle bd = new Bundle();
            bd.putBoolean("hicar.media.bundle.NOT_FOR_HICAR", true);
            bd.putBoolean("HMOS_MEDIA_CONTROLLER", true);
            mediaSessionCompat.setExtras(bd);
            // Activated last, after the state, callback and extras are in place.
            mediaSessionCompat.setActive(true);
        }catch (Exception ex){}
    }

    /**
     * Returns without effect on a null context. Every exception is printed and not rethrown, so a
     * failure leaves any earlier notification in place.
     */
    public void showNotification(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (mediaSessionCompat == null) {
                initDefData(context);
            }
            // Checked again because initDefData swallows its errors and can leave the session
            // null.
            if (mediaSessionCompat == null) {
                return;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = null;
            // API 26 and above needs a channel. Creating one with an existing id makes no
            // duplicate. The null sound makes the channel silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "chanel_name", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
                builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            }else {
                builder = new NotificationCompat.Builder(context);
            }
            // 创建播放广播监听
            Intent playIntent = new Intent();
            playIntent.setPackage(context.getPackageName());
            playIntent.setAction(MyReceiver.receiver_Key);
            playIntent.putExtra("action", "play");

            Intent pauseIntent = new Intent();
            pauseIntent.setPackage(context.getPackageName());
            pauseIntent.setAction(MyReceiver.receiver_Key);
            pauseIntent.putExtra("action", "pause");

            NotificationCompat.Action actionPlay;
            NotificationCompat.Action actionPause;
            // The request codes 666 and 888 keep the two PendingIntents apart. Intents that differ
            // only in extras would otherwise match and share one PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                actionPlay = new NotificationCompat.Action(android.R.drawable.ic_media_play, "播放",
                        PendingIntent.getBroadcast(context, 666, playIntent, PendingIntent.FLAG_MUTABLE));
                actionPause = new NotificationCompat.Action(android.R.drawable.ic_media_pause, "暂停",
                        PendingIntent.getBroadcast(context, 888, pauseIntent, PendingIntent.FLAG_MUTABLE));
            } else {
                actionPlay = new NotificationCompat.Action(android.R.drawable.ic_media_play, "播放",
                        PendingIntent.getBroadcast(context, 666, playIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                actionPause = new NotificationCompat.Action(android.R.drawable.ic_media_pause, "暂停",
                        PendingIntent.getBroadcast(context, 888, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            // The title is set only when a main sound exists; the text comes from Conf.alarmTips
            // in every case.
            Song song = SoundPool.getInstance().getMainSound();
            if (song != null) {
                builder.setContentTitle(song.name);
            }
            builder.setContentText(Conf.alarmTips);

            builder.setSmallIcon(R.drawable.ic_null);
            // Default sound, vibration and lights are requested, but setOnlyAlertOnce below limits
            // alerting to the first post of this id.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);

            //锁屏
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            // This local builder shadows the field. Its actions come from getMediaSessionActions,
            // and the state is set with position 0 and speed 0.
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(getMediaSessionActions());
            if (PlayerPool.getInstance().isMainPlaying()) {
                builder.addAction(actionPause);
                try {
                    // The pending tick is removed before a new one is posted, so repeated calls
                    // keep a single progress loop.
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, UPDATE_TIME);
                    // Position 0 is replaced one second later when the first tick sends the real
                    // position.
                    PlaybackStateCompat playbackState = stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, 0, 0).build();
                    mediaSessionCompat.setPlaybackState(playbackState);

                } catch (Exception e) {
                    // ... 可以打印异常栈到日志
                    e.printStackTrace();
                }
            } else {
                // No tick is scheduled in this branch.
                builder.addAction(actionPlay);
                try {
                    PlaybackStateCompat playbackState = stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, 0, 0).build();
                    mediaSessionCompat.setPlaybackState(playbackState);
                } catch (Exception e) {
                    // ... 可以打印异常栈到日志
                    e.printStackTrace();
                }
            }

            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setAllowSystemGeneratedContextualActions(false);
            builder.setOnlyAlertOnce(true);
            builder.setOngoing(true);
            builder.setShowWhen(true);

            final androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            // Index 0 is the one action added above, so the compact view shows that play or pause
            // button.
            mediaStyle.setShowActionsInCompactView(0);
            mediaStyle.setMediaSession(mediaSessionCompat.getSessionToken());
            // Zero max and progress with indeterminate false shows no progress bar.
            builder.setProgress(0, 0, false);
            builder.setStyle(mediaStyle);

            notificationManager.notify(Integer.parseInt(CHANNEL_ID), builder.build());
        } catch (Exception e) {
            // ... 可以打印异常栈到日志
            e.printStackTrace();
        }
    }

    /**
     * Uses the context stored by initDefData, not the one passed to showNotification. It cancels
     * only id 998 and leaves the handler loop and the session as they are.
     */
    public void hideNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(Integer.parseInt(CHANNEL_ID));// 跟上面的channelid对应
        } catch (Exception e) {
            // ... 可以打印异常栈到日志
            e.printStackTrace();
        }
    }

    /**
     * The same rewind, skip, fast-forward and seek actions are returned in both cases; only PAUSE
     * while playing or PLAY otherwise differs. sendPlaybackState is only called with
     * STATE_PLAYING, so it gets the PAUSE set.
     */
    public long getAvailableActions(int status) {
        return (status == PlaybackStateCompat.STATE_PLAYING) ?
                PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_REWIND |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_FAST_FORWARD |
                        PlaybackStateCompat.ACTION_SEEK_TO
                :
                PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_REWIND |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_FAST_FORWARD |
                        PlaybackStateCompat.ACTION_SEEK_TO;
    }


    /**
     * Returns the same three actions whatever the playback state is.
     */
    public long getMediaSessionActions() {
        return PlaybackStateCompat.ACTION_STOP |
                PlaybackStateCompat.ACTION_PAUSE |
                PlaybackStateCompat.ACTION_PLAY;

    }
}

package com.welreria.blringtonelib.logic;

import android.app.Activity;

import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.notify.PlayNotification;

/**
 * Posts or refreshes the playback notification through one shared PlayNotification.
 */
public class NotificationLogic {
    private static PlayNotification playNotification;

    /**
     * Does nothing for a null activity or while no song is loaded, as MyReceiver does.
     */
    public static void show(Activity activity) {
        if (activity == null || PlayerManager.getInstance().getCurrentLoadingSong() == null) {
            return;
        }
        if (playNotification == null) {
            // Built on the application context, so no activity is kept alive by it.
            playNotification = new PlayNotification(activity.getApplicationContext());
        }
        playNotification.showNotification(activity);
    }
}

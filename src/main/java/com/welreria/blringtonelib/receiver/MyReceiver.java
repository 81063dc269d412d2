/*
 * Handles broadcasts from the notification buttons and reads the "action" extra. It pauses or
 * plays the main player, resets the alarm settings, or cancels notifications. After a player or
 * alarm change it refreshes views through ViewChangeManager. Then it posts the notification again
 * so its button matches the new state.
 */
package com.welreria.blringtonelib.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.lormevo.util.StringUtil;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.logic.AlarmLogic;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.logic.player.PlayerPool;
import com.welreria.blringtonelib.notify.PlayNotification;
import com.welreria.blringtonelib.util.MyLogUtils;

public class MyReceiver extends BroadcastReceiver {


    /**
     * Action string used by the intents that PlayNotification builds.
     */
    public static String receiver_Key = "com.biling.ringtone1.receiver.MyReceiver";


    /**
     * Built from MainApp.getActivity() each time a receiver instance is created, which also
     * creates a new media session.
     */
    PlayNotification playNotification = new PlayNotification(MainApp.getActivity());

    @Override
    public void onReceive(Context context, Intent intent) {
        // A replacement is made only when the field is null and an activity is available.
        if(playNotification == null && MainApp.getActivity() != null){
            playNotification = new PlayNotification(MainApp.getActivity());
        }

        if (intent != null) {
            String stringExtra = intent.getExtras().getString("action");
            MyLogUtils.debug("NotifyReceiver---:" + stringExtra );
            boolean showNoti = true;
            if (!StringUtil.isNull(stringExtra)) {
                if(stringExtra.equals("pause")){
                    PlayerPool.getInstance().pauseMain();

                    ViewChangeManager.getInstance().notifyChange();
                }else if (stringExtra.equals( "alarm_pause")) {
                    // Resets the alarm mode to the first entry of getAlarmModes, sets the tips to
                    // the no-alarm string and saves an end time of 0, then pauses.
                    Conf.alarmMode = AlarmLogic.getAlarmModes().get(0);
                    Conf.alarmTips = AppResource.getString(R.string.str_no_alarm);
                    AlarmLogic.saveAlarmEndTime(context, 0L);
                    PlayerPool.getInstance().pauseMain();
                    ViewChangeManager.getInstance().notifyChange();
                }  else if(stringExtra.equals("play")){
                    PlayerPool.getInstance().playMain();
                    ViewChangeManager.getInstance().notifyChange();
                }else if(stringExtra.equals("show")){
                    ViewChangeManager.getInstance().notifyChange();
                    // The returned state is discarded.
                    PlayerPool.getInstance().isMainPlaying();
                } else if (stringExtra.equals("cancel_alarm")) {
                    PlayerPool.getInstance().pauseMain();
                    ViewChangeManager.getInstance().notifyChange();
                } else if(stringExtra.equals("cancel")){
                    // "cancel" and "toHideNotification" both clear notifications and skip the
                    // re-post below.
                    showNoti = false;
                    clearNotification( context );
                } else if(stringExtra.equals("toHideNotification")){
                    showNoti = false;
                    clearNotification(context);
                }
                // Any other value, known or not, reaches the re-post, which needs a loaded song.
                if(showNoti){
                    if(PlayerManager.getInstance().getCurrentLoadingSong() != null) {
                        playNotification.showNotification(MainApp.getActivity());
                    }
                }
            }
        }
    }


    /**
     * cancelAll removes every notification this app has posted, not only id 998.
     */
    private void clearNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancelAll();
    }
}

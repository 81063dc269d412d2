/*
 * Base activity that re-shows the notification through NotificationLogic on every resume and
 * pause, for the activity stored in MainApp. It also passes resume and stop events to the shared
 * BackGroundAd instance.
 */
package com.welreria.blringtonelib.activity;

import com.lormevo.android.easyui.MyActivity;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.logic.BackGroundAd;
import com.welreria.blringtonelib.logic.NotificationLogic;

public class BaseActivity extends MyActivity {
    @Override
    public void onResume() {
        super.onResume();
        NotificationLogic.show(MainApp.getActivity());
        BackGroundAd.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BackGroundAd.getInstance().onStop(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NotificationLogic.show(MainApp.getActivity());
    }
}

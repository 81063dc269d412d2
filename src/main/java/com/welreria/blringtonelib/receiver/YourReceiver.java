/*
 * Registers a broadcast receiver whose onReceive ignores every intent.
 */
package com.welreria.blringtonelib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YourReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

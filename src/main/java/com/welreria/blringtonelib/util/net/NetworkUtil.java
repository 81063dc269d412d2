/*
 * Answers whether the network is usable without sending any traffic, by combining the system's
 * active network with the status cached by NetworkManager.
 */
package com.welreria.blringtonelib.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

	/**
	 * Check network status without ping operation
	 */
	public static boolean isNetworkAvailableDefault(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                Log.i(TAG, "Get ConnectivityManager Service failed");
                return false;
            } else {
                NetworkInfo infos = connectivityManager.getActiveNetworkInfo();
                Log.i(TAG, "isNetworkAvailableDefault infos = " + infos);
                if (infos == null) {
                    return false;
                }

                boolean isConnected = infos.isConnected();
                Log.i(TAG, "isNetworkAvailableDefault isConnected = " + isConnected);
                // A connected network still yields false while NetworkManager's cache holds
                // STATUS_NO_NETWORK, which is its starting value until init runs or a broadcast
                // updates it.
                if (isConnected) {
                    int networkState = NetworkManager.getInstance().getNetworkState();
                    Log.i(TAG, "isNetworkAvailableDefault networkState = " + networkState);
                    return NetworkManager.STATUS_NO_NETWORK != networkState;
                }

            }
        } catch (Throwable e) {
            Log.e(TAG, "Check network status failed.", e);
            return false;
        }
        return false;
    }

}

/*
 * Tracks whether the device has no network, a Wi-Fi-class connection or a mobile connection, and
 * tells registered listeners when that changes. The single instance comes from getInstance. init
 * fetches the ConnectivityManager, seeds the cached status and registers a receiver for
 * CONNECTIVITY_ACTION. Each broadcast re-reads the active network through populateNetworkStatus,
 * and isNetStatusChanged stores the new value, so listeners hear only of real changes. Removing
 * the last listener unregisters the receiver, and only init registers it again.
 */
package com.welreria.blringtonelib.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkManager {
    private static final String TAG = "NetworkManager";
    public static final int NETWORK_CONNECT = 1;
    public static final int STATUS_NO_NETWORK = 0;
    public static final int STATUS_WIFI = 1;
    public static final int STATUS_MOBILE = 2;
    /**
     * Copy-on-write means a change to the list made while onReceive is iterating does not disturb
     * that iteration, including a change made from another thread.
     */
    private CopyOnWriteArrayList<OnNetworkStatusChangedListener>
            mListeners = new CopyOnWriteArrayList<>();
    /**
     * Holds one of the STATUS_ constants. It is volatile so that a reader on any thread sees the
     * latest value written by init, by the receiver or by registerNetworkStatusChangeListener.
     */
    private volatile int mNetStatus = STATUS_NO_NETWORK;
    private ConnectivityManager mConnectivityManager;

    private NetworkManager() {

    }

    private static volatile NetworkManager manager;

    /**
     * 设备初始化
     */
    public void init(Context activity) {
        // The ConnectivityManager is fetched once, and later init calls keep the first one. With a
        // null context it stays null, and populateNetworkStatus then reports STATUS_NO_NETWORK.
        if (mConnectivityManager == null) {
            if (activity != null) {
                mConnectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        }
        mNetStatus = populateNetworkStatus();
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (activity != null) {
            Log.i(TAG, "registerNetworkStatusChangeListener start");
            // If registration throws, the receiver is unregistered (its errors ignored) and
            // registration is tried once more. A second failure is swallowed, and no updates
            // arrive.
            try {
                activity.registerReceiver(mReceiver, filter);
            } catch (Exception e) {
                unregisterReceivers(activity);
                try {
                    activity.registerReceiver(mReceiver, filter);
                } catch (Exception e1) {

                }
            }

        }
    }

    public void registerNetworkStatusChangeListener(OnNetworkStatusChangedListener listener, boolean isInit) {

        // isInit forces the cache to STATUS_NO_NETWORK so the next broadcast counts as a change.
        // For example, with Wi-Fi up the cache becomes 0, the next broadcast reads 1, and
        // listeners get onStatusChanged(1, 0).
        if (isInit) {
            mNetStatus = STATUS_NO_NETWORK;
        }
        // A listener that is already present is not added a second time, so it is notified once
        // per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeNetworkStatusChangeListener(Context activity, OnNetworkStatusChangedListener listener) {

        Log.i(TAG, "removeNetworkStatusChangeListener------>listener = " + listener);
        if (listener != null) {
            mListeners.remove(listener);
            // Removing the last listener also unregisters the broadcast receiver, provided a
            // context is given. A null listener changes nothing.
            if (mListeners.size() == 0) {
                if (activity != null) {
                    unregisterReceivers(activity);
                }
            }
        }

    }

    public void unregisterReceivers(Context application) {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. That exception and any other are ignored, so a repeated call does
            // nothing.
            application.unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * 网络状态监听
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive---" + "action = " + action);
            // The old status is captured before isNetStatusChanged overwrites mNetStatus, so
            // listeners receive both the new value and the previous one.
            final int oldStatus = mNetStatus;
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (isNetStatusChanged() && mListeners.size() > 0) {
                    // The iterator walks a snapshot, so a listener that removes itself skips no other.
                    for (OnNetworkStatusChangedListener listener : mListeners) {
                        Log.i(TAG, "onReceive---" + listener);
                        if (listener != null) {
                            listener.onStatusChanged(mNetStatus, oldStatus);
                        }
                    }
                }
            }
        }
    };

    /**
     * 获取网络状态
     * @return STATUS_NO_NETWORK、STATUS_WIFI 或 STATUS_MOBILE
     */
    public int getNetworkState() {
        return mNetStatus;
    }

    /**
     * 判断是否没有网络
     *
     * @return true:无网络,false:有网络
     */
    public boolean isNotHasNetwork() {
        if (mNetStatus == STATUS_NO_NETWORK) {
            return true;
        }
        return false;
    }

    /**
     * Double-checked locking on the volatile field creates the instance once, even when several
     * threads race on the first call.
     */
    public static NetworkManager getInstance() {
        if (manager == null) {
            synchronized (NetworkManager.class) {
                if (manager == null) {
                    manager = new NetworkManager();
                }
            }
        }
        return manager;
    }

    public interface OnNetworkStatusChangedListener {
        /**
         * Both statuses are one of
         * {@link NetworkManager#STATUS_NO_NETWORK},
         * {@link NetworkManager#STATUS_WIFI},
         * {@link NetworkManager#STATUS_MOBILE}.
         *
         * @param newStatus The new status.
         * @param oldStatus The previous status.
         */
        void onStatusChanged(int newStatus, int oldStatus);
    }


    private int populateNetworkStatus() {
        NetworkInfo networkInfo = null;
        if (mConnectivityManager != null) {
            networkInfo = mConnectivityManager.getActiveNetworkInfo();
        }
        int status = STATUS_NO_NETWORK;
        // Only a connected active network counts. A null or disconnected one leaves the result at
        // STATUS_NO_NETWORK.
        if (networkInfo != null && networkInfo.isConnected()) {
            final int type = networkInfo.getType();
            Log.i(TAG, "populateNetworkStatus------->type = " + type);
            switch (type) {

                // The five mobile types map to STATUS_MOBILE. Every other connected type, for
                // example TYPE_ETHERNET, falls to default and is reported as STATUS_WIFI.
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    status = STATUS_MOBILE;
                    break;

                default:
                    status = STATUS_WIFI;
            }
        } else {
            Log.i(TAG, "populateNetworkStatus------->no netWork!");
        }
        return status;
    }

    /**
     * Re-reads the status and stores it when it differs from the cache. Each change is therefore
     * reported once, and a repeated broadcast with the same status returns false.
     */
    private boolean isNetStatusChanged() {
        int status = populateNetworkStatus();
        Log.i(TAG, "isNetStatusChanged------->status = " + status + "--->mNetStatus = " + mNetStatus);
        if (mNetStatus != status) {
            mNetStatus = status;
            return true;
        }
        return false;
    }
}

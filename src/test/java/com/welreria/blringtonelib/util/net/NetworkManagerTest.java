/*
 * Drives NetworkManager through simulated connectivity broadcasts and checks three things: its
 * cached status, NetworkUtil's availability answer and the calls its listener receives. The
 * network helper swaps the active NetworkInfo on the Robolectric ConnectivityManager shadow and
 * then broadcasts CONNECTIVITY_ACTION. Because the first call to network comes before init, the
 * manager starts out on wifi.
 */
package com.welreria.blringtonelib.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welreria.blringtonelib.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** NetworkManager and NetworkUtil: the cached status and the listeners told only when its category changes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> changes = new ArrayList<>();

    @Test
    public void statusChangesReachListenersOnlyWhenTheCategoryChanges() {
        NetworkManager manager = NetworkManager.getInstance();
        // The listener gets the new status first and the old one second, so each entry reads
        // old>new; with wifi as 1, mobile as 2 and none as 0, the expected list below follows.
        NetworkManager.OnNetworkStatusChangedListener listener = (now, old) -> changes.add(old + ">" + now);
        network(ConnectivityManager.TYPE_WIFI, true);
        manager.init(app);
        manager.registerNetworkStatusChangeListener(listener, false);
        assertEquals(NetworkManager.STATUS_WIFI, manager.getNetworkState());
        assertTrue(NetworkUtil.isNetworkAvailableDefault(app));

        network(ConnectivityManager.TYPE_MOBILE, true);
        // Repeating the same mobile state adds no entry, since the category has not changed.
        network(ConnectivityManager.TYPE_MOBILE, true);
        network(ConnectivityManager.TYPE_MOBILE, false);
        assertTrue(manager.isNotHasNetwork());
        assertFalse(NetworkUtil.isNetworkAvailableDefault(app));
        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(Arrays.asList("1>2", "2>0", "0>1"), changes);

        // Registering the same listener again with true still leaves one copy: the next wifi
        // broadcast adds only one entry, 0>1, as the fourth.
        manager.registerNetworkStatusChangeListener(listener, true);
        assertFalse(NetworkUtil.isNetworkAvailableDefault(app));
        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals("0>1", changes.get(3));

        manager.removeNetworkStatusChangeListener(app, listener);
        // With the listener removed, this broadcast adds nothing and the state stays wifi rather
        // than turning mobile.
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals(4, changes.size());
        assertEquals(NetworkManager.STATUS_WIFI, manager.getNetworkState());
    }

    private void network(int type, boolean connected) {
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailed = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle(10);
    }
}

/*
 * Checks NetworkUtil.getconnectivitystatus against pairs of mobile and Wi-Fi states set on
 * Robolectric's ConnectivityManager shadow. The expected result is online when either network is
 * connected or connecting and offline otherwise, also when mobile has no network info at all.
 */
package com.example.budhh.Other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Sets both networks on every call, so no state from an earlier call carries over; a null
     * mobile state removes the mobile network info instead of setting one.
     */
    private boolean statusWith(State mobile, State wifi) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                mobile == null ? null : ShadowNetworkInfo.newInstance(DetailedState.IDLE, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(DetailedState.IDLE, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        return NetworkUtil.getconnectivitystatus(context);
    }

    @Test
    public void onlineWhileMobileOrWifiIsConnectedOrConnecting() {
        assertEquals(true, statusWith(State.CONNECTED, State.DISCONNECTED));
        assertEquals(true, statusWith(State.DISCONNECTED, State.CONNECTING));
        assertEquals(false, statusWith(State.DISCONNECTED, State.DISCONNECTED));
        // SUSPENDED on both networks counts as offline.
        assertEquals(false, statusWith(State.SUSPENDED, State.SUSPENDED));
        // With no mobile info, Wi-Fi alone decides the result.
        assertEquals(true, statusWith(null, State.CONNECTED));
        assertEquals(false, statusWith(null, State.DISCONNECTED));
    }
}

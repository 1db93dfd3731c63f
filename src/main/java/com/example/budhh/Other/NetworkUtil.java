/*
 * Reports whether the device has mobile or Wi-Fi connectivity by checking the per-type NetworkInfo
 * states from ConnectivityManager.
 */
package com.example.budhh.Other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean getconnectivitystatus(Context context){
        ConnectivityManager connectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A Wi-Fi-only device has no mobile info.
        boolean hasMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null;
        // Either network being CONNECTED or CONNECTING counts as online, so a link that is still
        // coming up already returns true; the hasMobile test runs first so the mobile info is only
        // read when it exists.
        if(hasMobile && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()== NetworkInfo.State.CONNECTED
            || hasMobile && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()==NetworkInfo.State.CONNECTING
            || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.CONNECTING
            || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.CONNECTED)
        {

            return true;

        }else if(hasMobile && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()==NetworkInfo.State.DISCONNECTED
        || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.DISCONNECTED){

            return false;
        }

        // Any state not tested above, such as SUSPENDED or UNKNOWN, is treated as offline.
        return false;
    }
}

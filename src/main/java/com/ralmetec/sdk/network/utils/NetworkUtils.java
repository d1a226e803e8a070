/*
 * Sorts the current connection into NONE, WIFI or a mobile kind, reading the system connectivity
 * service through the SDK's stored application context.
 */
package com.ralmetec.sdk.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralmetec.sdk.RalmetecSdk;

public class NetworkUtils {
    /**
     * The current connection type, NONE when offline or before the SDK has a context.
     */
    @SuppressWarnings("deprecation")
    public static NetType getNetType() {
        Context context = RalmetecSdk.appContext;
        if (context == null) {
            return NetType.NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so the result
        // is NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        String extra = info.getExtraInfo();
        // A non-Wi-Fi connection whose extra info contains "wap" in any letter case, e.g. "CMWAP",
        // gives CMWAP; a null or any other extra info gives CMNET.
        return extra != null && extra.toLowerCase().contains("wap") ? NetType.CMWAP : NetType.CMNET;
    }
}

/*
 * Reads connectivity from the active network info of ConnectivityManager.
 */
package com.lib.base.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态.
 */
object NetworkUtils {
    /**
     * True when the active network is Wi-Fi and connected.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifi(context: Context): Boolean {
        // A missing service or no active network both count as not on Wi-Fi.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}

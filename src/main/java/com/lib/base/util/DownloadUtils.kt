/*
 * Each download and open call ends in openUrl, which starts an ACTION_VIEW intent and lets the
 * system choose the app. The three Wi-Fi checks all ask NetworkUtils.isWifi.
 */
package com.lib.base.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands a download or page URL to the system (browser / download handler), and tells whether the
 * device is on Wi-Fi.
 */
object DownloadUtils {
    @JvmStatic
    fun download(context: Context?, url: String?) {
        openUrl(context, url)
    }

    @JvmStatic
    fun startDownload(activity: Activity, url: String?) {
        openUrl(activity, url)
    }

    @JvmStatic
    fun openBrowser(activity: Activity, url: String?) {
        openUrl(activity, url)
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        // A null context or a null or empty URL does nothing.
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // When no installed app handles the URL, the failure is logged and the call returns
        // quietly.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.log("DownloadUtils", "no app opens $url")
        }
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean = NetworkUtils.isWifi(context)

    /**
     * Like check below, this returns the Wi-Fi state, so it is false on mobile data.
     */
    @JvmStatic
    fun isAvailable(context: Context): Boolean = NetworkUtils.isWifi(context)

    @JvmStatic
    fun check(context: Context): Boolean = NetworkUtils.isWifi(context)
}

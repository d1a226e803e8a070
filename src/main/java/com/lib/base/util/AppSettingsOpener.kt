/*
 * Builds intents for this app's settings pages and starts them through start(), which adds a
 * new-task flag for contexts that are not activities and logs, rather than throws, when no
 * settings page exists. Notification state is read through NotificationManagerCompat.
 */
package com.lib.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Opens the system settings pages of this app (details, notifications).
 */
object AppSettingsOpener {
    /**
     * The app details page, where permissions are granted by hand.
     */
    @JvmStatic
    fun open(context: Context?) {
        if (context == null) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        start(context, intent)
    }

    @JvmStatic
    fun openSettings(activity: Activity) {
        open(activity)
    }

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun openNotificationSettings(context: Context) {
        // The per-app notification page exists from Android O (API 26); older versions fall back
        // to the app details page.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        }
        start(context, intent)
    }

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            LogUtil.log("AppSettingsOpener", "no settings page: " + intent.action)
        }
    }
}

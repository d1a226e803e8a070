/*
 * Forwards an opened notification's title and raw extras string to the app router through one
 * shared instance.
 */
package com.dorvirex.lib_push

import android.content.Context
import com.dorvirex.data.AppRouter

class NotificationHelper {
    companion object {
        val instance = NotificationDisplay()
    }

    class NotificationDisplay {
        fun showNotification(context: Context?, title: String, extras: String) {
            AppRouter.openNotificationRoute(context, title, extras)
        }
    }
}

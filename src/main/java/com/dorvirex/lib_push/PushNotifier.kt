/*
 * Forwards a push notification's title and extras unchanged to AdRouter.handlePushClick, passing
 * the possibly null context through.
 */
package com.dorvirex.lib_push

import android.content.Context
import com.dorvirex.data.AdRouter

class PushNotifier {
    companion object {
        fun showNotification(context: Context?, title: String, extras: String) {
            AdRouter.handlePushClick(context,title,extras)
        }
    }
}

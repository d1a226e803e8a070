package com.lib.base.common

import android.content.Context

/**
 * Opens a link handed in from outside (route or web page) through the app's router.
 */
class AppRouter {
    companion object {
        fun openUrl(context: Context?, url: String?) {
            com.dorvirex.data.AppRouter.intentToRoute(context, url, null)
        }
    }
}

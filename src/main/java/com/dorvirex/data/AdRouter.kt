package com.dorvirex.data

import android.content.Context

/**
 * The older names of AppRouter's entries, kept for the screens that still call them.
 */
object AdRouter {
    /** Opens a page in the web container (AppRouter.openWebUrl). */
    @JvmStatic
    fun open(url: String?) = AppRouter.openWebUrl(url)

    @JvmStatic
    fun openUrl(url: String?) = AppRouter.openWebUrl(url)

    @JvmStatic
    fun navigate(url: String?) = AppRouter.openWebUrl(url)

    /** Routes a link by its scheme/page name (AppRouter.intentToRoute). */
    @JvmStatic
    fun openWeb(context: Context?, url: String?, from: String?) = AppRouter.intentToRoute(context, url, from)

    /** An ad's link: routed like any other link. */
    @JvmStatic
    fun openAd(context: Context?, url: String?, from: String?) = AppRouter.intentToRoute(context, url, from)

    /** Full-screen web page (AppRouter.openFullScreenWeb). */
    @JvmStatic
    fun openWebHiddenNav(url: String?, statusBar: String?) = AppRouter.openFullScreenWeb(url, statusBar)

    /** A tapped push notification (AppRouter.openNotificationRoute). */
    @JvmStatic
    fun handlePushClick(context: Context?, title: String, extras: String) =
        AppRouter.openNotificationRoute(context, title, extras)
}

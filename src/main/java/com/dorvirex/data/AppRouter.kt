/*
 * Routes app-level actions with no shared state, so calls need no set order. Refresh requests go
 * to a service class found by name, with an "action" extra choosing what to refresh. Web pages
 * open through ARouter's /web/JsWebActivity path. Notification and in-app routes either call a
 * helper by reflection or launch a splash activity. Errors in the service and reflection paths are
 * caught and printed rather than thrown. A small parser turns the text after the first '?' of a
 * string into an ordered key-value map.
 */
package com.dorvirex.data

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.component.ComponentApplication

/**
 * Classes under com.ralmetec.keji are looked up by name at runtime, so a renamed or missing class
 * only logs an exception and the call does nothing.
 */
class AppRouter {
    companion object {

        /**
         * Sends action "launcher" to the refresh service; a null context makes the call a no-op.
         */
        fun refreshLauncherData(context: Context?) {
            if (context == null) return
            try {
                val intent =
                    Intent(context, Class.forName("com.ralmetec.keji.RefreshGlobalDataService"))
                intent.putExtra("action", "launcher")
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The status-bar flag is true only when statusBar is exactly "1", so null, "0" or any
         * other text give false. A null or empty URL opens nothing.
         */
        fun openFullScreenWeb(url: String?, statusBar: String?) {
            if (url.isNullOrEmpty()) return

            val params = Bundle()
            params.putString("url", url)
            params.putBoolean("fullScreen", true)
            params.putBoolean("statusBarWhite", statusBar == "1")
            ARouter.getInstance().build("/web/JsWebActivity").with(params).navigation()
        }

        /**
         * Uses the same web route as openFullScreenWeb, but leaves the fullScreen and
         * statusBarWhite keys out of the bundle.
         */
        fun openWebUrl(url: String?) {
            if (url.isNullOrEmpty()) return

            val params = Bundle()
            params.putString("url", url)
            ARouter.getInstance().build("/web/JsWebActivity").with(params).navigation()

        }

        /**
         * Does nothing without a context or when extras is empty; title may still be empty and is
         * passed through as given.
         */
        fun openNotificationRoute(context: Context?, title: String, extras: String) {
            if (context == null) return
            if (!TextUtils.isEmpty(extras)) {
                // In debug builds the reflected helper's notificationIntentTo handles the route.
                // Otherwise the splash activity is started directly by class name.
                if (ComponentApplication.debugEnabled) {
                    try {
                        val clz = Class.forName("com.ralmetec.keji.IntentRouteUtils")
                        val method = clz.getMethod(
                            "notificationIntentTo",
                            Context::class.java,
                            String::class.java,
                            String::class.java
                        )
                        method.invoke(clz, context, title, extras)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val b = Bundle()
                    b.putString("extras", extras)
                    b.putString("title", title)
                    val intent = Intent()
                    intent.setClassName(context, "com.ralmetec.keji.ui.SplashActivity")
                    intent.putExtras(b)
                    // Starting an activity from a Context that is not an Activity requires a new
                    // task, and this context can be any Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        // Launch failures, for example a missing activity, are dropped without
                        // logging.
                        context.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        }


        /**
         * Example: "page?x=1&y=2" gives {x=1, y=2} in that order. Pieces that do not split into
         * exactly two parts on '=', such as "flag" or "k=a=b", are skipped. A repeated key keeps
         * its last value.
         */
        fun parseQueryParams(source: String): MutableMap<String, String> {
            val queryParams: MutableMap<String, String> =
                LinkedHashMap() //LinkedHashMap有序，HashMap无序
            if (TextUtils.isEmpty(source)) return queryParams
            // With no '?' or no '=' anywhere in the string, there is nothing to parse and the map
            // stays empty.
            if (!source.contains("?") || !source.contains("=")) {
                return queryParams
            }
            //获取 ？后的字符串
            var index = -1
            // Finds the first '?'. The contains check above guarantees that index stops being -1.
            for (i in source.indices) {
                if (source[i] == '?') {
                    index = i
                    break
                }
            }
            val param: String

            // A string ending in '?' leaves no parameter text, so the empty map is returned.
            if ((index + 1) < source.length) {
                param = source.substring(index + 1)
            } else {
                return queryParams
            }
            // The '&' test runs on the whole source, not on param. A single pair such as "?a=1"
            // takes this branch and gives {a=1}.
            if (!source.contains("&")) {
                val split = param.split("=")
                if (split.size == 2) {
                    // Keys and values are stored as written, with no percent-decoding or trimming.
                    queryParams[split[0]] = split[1]
                }
                return queryParams
            }
            val splits = param.split("&")
            for (split in splits) {
                val splitss = split.split("=")
                if (splitss.size == 2) {
                    queryParams[splitss[0]] = splitss[1]
                }
            }
            return queryParams
        }

        /**
         * Sends action "config" to the refresh service so it reloads configuration.
         */
        fun refreshConfig(context: Context?) {
            if (context == null) return
            try {
                val intent =
                    Intent(context, Class.forName("com.ralmetec.keji.RefreshGlobalDataService"))
                intent.putExtra("action", "config")
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Forwards each flag as a boolean extra named after its parameter, together with action
         * "push_status".
         */
        fun updatePushStatus(
            context: Context?,
            total: Boolean,
            zixun: Boolean,
            kuaixun: Boolean,
            zhuanti: Boolean,
            yuanzhuo: Boolean,
            quality_question: Boolean,
            news_comment_star: Boolean
        ) {
            if (context == null) return
            try {
                val intent =
                    Intent(context, Class.forName("com.ralmetec.keji.RefreshGlobalDataService"))
                intent.putExtra("action", "push_status")
                intent.putExtra("total", total)
                intent.putExtra("zixun", zixun)
                intent.putExtra("kuaixun", kuaixun)
                intent.putExtra("zhuanti", zhuanti)
                intent.putExtra("yuanzhuo", yuanzhuo)
                intent.putExtra("quality_question", quality_question)
                intent.putExtra("news_comment_star", news_comment_star)
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends action "user" to the refresh service.
         */
        fun refreshUserData(context: Context?) {
            if (context == null) return
            try {
                val intent =
                    Intent(context, Class.forName("com.ralmetec.keji.RefreshGlobalDataService"))
                intent.putExtra("action", "user")
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * 页面跳转
         */
        fun intentToRoute(context: Context?, url: String?, from: String?) {
            // There is no null check on context here; it is handed straight to the helper's
            // intentToRoute. Any exception is caught and printed, including one raised inside the
            // invoked method, which reflection wraps in InvocationTargetException.
            try {
                val clz = Class.forName("com.ralmetec.keji.IntentRouteUtils")
                val method = clz.getMethod(
                    "intentToRoute",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                )
                method.invoke(clz, context, url, from)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }
}

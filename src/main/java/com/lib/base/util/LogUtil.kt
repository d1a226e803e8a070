/*
 * Writes debug-level logcat lines; log replaces a null tag with "LogUtil" and a null message with
 * "null".
 */
package com.lib.base.util

import android.util.Log

/**
 * 日志输出.
 */
object LogUtil {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag ?: "LogUtil", msg ?: "null")
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        log(tag, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        log(tag, msg)
    }
}

package com.lib.base.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 渠道号: the manifest meta-data "CHANNEL" of the application, "tlkj_offical" when it is missing.
 */
object ChannelUtils {
    private const val DEFAULT_CHANNEL = "tlkj_offical"

    @JvmStatic
    fun getChannel(context: Context?): String {
        if (context == null) return DEFAULT_CHANNEL
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString() ?: DEFAULT_CHANNEL
        } catch (e: PackageManager.NameNotFoundException) {
            DEFAULT_CHANNEL
        }
    }
}

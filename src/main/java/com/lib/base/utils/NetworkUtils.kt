package com.lib.base.utils

/**
 * Connectivity as the web screen asks for it.
 */
object NetworkUtils {
    @JvmStatic
    fun isOffline(): Boolean = !com.blankj.utilcode.util.NetworkUtils.isConnected()
}

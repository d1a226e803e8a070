/*
 * Static helper that maps null or empty video URLs to an empty string and upgrades a leading http
 * scheme.
 */
package com.lib.video

import android.text.TextUtils

class VideoUrlHelper {

    companion object {

        var enabled = false

        /**
         * 将 http 视频地址转换为 https，空地址返回空字符串
         */
        fun normalizeUrl(url: String?): String {
            return if (TextUtils.isEmpty(url)) "" else if (url!!.startsWith("http:")) url.replaceFirst("http", "https") else url
        }
    }
}

/*
 * Turns a possibly null URL into a non-null string, upgrading an http: scheme to https.
 */
package com.lib.video

import android.text.TextUtils

class VideoUrlUtil {

    companion object {
        @JvmField
        var httpsEnabled = false

        // 将 http: 开头的地址改为 https
        fun normalizeUrl(url: String?): String {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            return if (url!!.startsWith("http:")) {
                url.replaceFirst("http", "https")
            } else {
                url
            }
        }
    }
}

package com.lib.base.utils

import android.app.Activity
import com.lib.base.util.DownloadUtils

/**
 * The web bridge's type-17 call: hands the URL to the system to download, as the web tab does.
 */
object AppThemeHelper {
    @JvmStatic
    fun applyTheme(activity: Activity, url: String?) {
        DownloadUtils.download(activity, url)
    }
}

package com.lib.share

import android.app.Activity
import android.view.View
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient

/**
 * The bitmap share sheet under the name the web container uses: [ShareHelper.share] with the same
 * arguments in the same order.
 */
object BitmapShareDialog {
    fun bitmapShare(
        activity: Activity,
        contentView: View,
        shareView: View,
        visible: Boolean,
        qqShareClient: QqShareClient,
        wxShareClient: WxShareClient,
        wbShareClient: WBShareClient?,
        callback: ((String) -> Unit)? = null
    ) = ShareHelper.share(activity, contentView, shareView, visible, qqShareClient, wxShareClient, wbShareClient, callback)
}

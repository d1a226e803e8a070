/*
 * Handles the WeChat timeline option, saving one capture of shareView and passing it with a second
 * capture and the fallback callback to WxShareClient.
 */
package com.lib.share

import android.app.Activity
import android.view.View
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ViewUtils
import com.lib.share.share.WxShareClient
import com.dorvirex.data.store.ImageFileUtils

internal class WxTimelineClickListener(
    private val wxShareClient: WxShareClient,
    private val activity: Activity,
    private val shareView: View,
    private val shareCallback: SaveImageShareCallback,
    private val dialog: BottomDialog,
    private val callback: ((String) -> Unit)?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // captureView runs twice per tap, and the fallback toast may appear after the sheet is
        // already gone.
        wxShareClient.shareImageToTimelineWithCallback(
            activity, ImageFileUtils.saveBitmapDefault(activity, ViewUtils.captureView(shareView)),
            ViewUtils.captureView(shareView),
            shareCallback
        )
        DialogUtils.dismissSafely(dialog)
        // The tag "wx-timeline" is reported immediately, independent of whether sharing succeeds.
        callback?.invoke("wx-timeline")
    }
}

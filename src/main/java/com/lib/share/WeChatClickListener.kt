/*
 * Handles the WeChat chat option: saves one capture of shareView through ImageFileUtils and passes
 * the saved result, a second capture and the shared fallback callback to WxShareClient.
 */
package com.lib.share

import android.app.Activity
import android.view.View
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ViewUtils
import com.lib.share.share.WxShareClient
import com.dorvirex.data.store.ImageFileUtils

internal class WeChatClickListener(
    private val wxShareClient: WxShareClient,
    private val activity: Activity,
    private val shareView: View,
    private val shareCallback: SaveImageShareCallback,
    private val dialog: BottomDialog,
    private val callback: ((String) -> Unit)?
) : View.OnClickListener  {
    override fun onClick(view: View) {
        // captureView is called twice per tap, once for the saved file and once for the bitmap
        // argument.
        wxShareClient.shareImageToSessionWithCallback(
            activity, ImageFileUtils.saveBitmapDefault(activity, ViewUtils.captureView(shareView)),
            ViewUtils.captureView(shareView),
            shareCallback
        )
        DialogUtils.dismissSafely(dialog)
        // The dialog is dismissed and "weixin" reported right after the call, without waiting for
        // the fallback callback.
        callback?.invoke("weixin")
    }
}

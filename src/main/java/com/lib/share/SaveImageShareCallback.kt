/*
 * Serves as the WxShareClient.ShareCallback passed to the WeChat listeners. It ignores the success
 * flag and always saves a capture of shareView. On a non-empty path, it toasts that the image was
 * too large to share and was saved to the album.
 */
package com.lib.share

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.lib.base.common.MessageUtils
import com.lib.base.util.ViewUtils
import com.lib.share.share.WxShareClient
import com.dorvirex.data.store.ImageFileUtils

internal class SaveImageShareCallback(
    private val activity: Activity,
    private val shareView: View
) : WxShareClient.ShareCallback {
    override fun onResult(success: Boolean) {
        try {
            val imagePath =
                ImageFileUtils.saveBitmapWithTimestamp(activity, ViewUtils.captureView(shareView))
            if (!TextUtils.isEmpty(imagePath)) {
                MessageUtils.showToast("图片过大无法分享，已自动保存至相册，请打开微信客户端进行分享")
            }
        } catch (e: Exception) {
            // An exception from capturing or saving is printed and not rethrown, so it does not
            // propagate back to WxShareClient.
            e.printStackTrace()
        }


    }
}

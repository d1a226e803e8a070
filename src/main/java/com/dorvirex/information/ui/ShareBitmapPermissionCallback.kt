package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback
import com.lib.base.common.LoadingDialogUtils
import com.lib.base.common.MessageUtils
import com.lib.base.common.image.ImageLoader
import com.lib.share.ShareDialogUtils
import com.dorvirex.data.store.ImageFileUtils

/**
 * Treats imgUrl as base64 image data rather than a web address. It decodes the data, writes the
 * bitmap to a timestamped file, and opens the long-image share dialog with share clients from
 * JsWebActivity.
 */
class ShareBitmapPermissionCallback(
    private val c: CallAndroidContext
) : PermissionCallback {

    override fun onPermissionCall() {
        val urls = listOf(c.jsonEntity.imgUrl)
        LoadingDialogUtils.showLoadingHint(c.jsInterface.activity, "")

        // Decoding and saving run on the calling thread, so the loading hint is shown and
        // dismissed within this one call.
        val bitmap = ImageLoader.decodeBase64(c.jsonEntity.imgUrl)
        val filePath = ImageFileUtils.saveBitmapWithTimestamp(c.jsInterface.activity, bitmap)
        // A null or empty path means saving failed: the hint is dismissed and no dialog opens.
        if (filePath == null || filePath.isEmpty()) {
            MessageUtils.showToast("")
            LoadingDialogUtils.dismissLoading()
            return
        }
        ShareDialogUtils.showLongImageShareDialog(
            c.jsInterface.activity,
            JsWebActivity.getWxShareClient(c.jsInterface.activity),
            JsWebActivity.getQqShareClient(c.jsInterface.activity),
            JsWebActivity.getWeiboShareClient(c.jsInterface.activity),
            filePath
        )
        LoadingDialogUtils.dismissLoading()
    }

}

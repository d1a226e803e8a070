/*
 * Downloads the single image at imgUrl and, once it is stored locally, opens the long-image share
 * dialog with the activity's WeChat, QQ and Weibo share clients. A loading hint is shown before
 * the download and dismissed on each outcome: success, missing path or failure.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback
import com.lib.base.common.LoadingDialogUtils
import com.lib.base.common.MessageUtils
import com.lib.base.common.image.ImageLoader
import com.lib.share.ShareDialogUtils

class ImageDownloadPermissionCallback(
    private val c: CallAndroidContext
) : PermissionCallback {

    override fun onPermissionCall() {
        val urls = listOf(c.jsonEntity.imgUrl)
        LoadingDialogUtils.showLoadingHint(c.jsInterface.activity, "")
        ImageLoader.preloadImages(
            c.jsInterface.activity, urls,
            object : ImageLoader.MultiLoadCallback {
                override fun onSuccess(paths: Map<String, String>) {
                    // The result map is keyed by the requested URL, so the path is looked up with
                    // the same string that was passed in.
                    val filePath = paths[urls[0]]
                    // A null or empty path is treated as a failed download even though the loader
                    // reported success.
                    if (filePath.isNullOrEmpty()) {
                        MessageUtils.showToast("图片下载失败")
                        LoadingDialogUtils.dismissLoading()
                        return
                    }
                    ShareDialogUtils.showLongImageShareDialog(
                        c.jsInterface.activity,
                        c.jsInterface.activity.wxShareClient,
                        c.jsInterface.activity.qqShareClient,
                        c.jsInterface.activity.wbShareClient,
                        filePath
                    )
                    LoadingDialogUtils.dismissLoading()
                }

                override fun onFailure() {
                    MessageUtils.showToast("图片下载失败")
                    LoadingDialogUtils.dismissLoading()
                }
            })
    }

}

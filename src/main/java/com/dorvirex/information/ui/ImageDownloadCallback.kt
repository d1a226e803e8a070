/*
 * Finishes a share-image download by opening the long-image share dialog with the activity's three
 * share clients, or by showing a failure toast.
 */
package com.dorvirex.information.ui

import com.lib.base.common.LoadingUtils
import com.lib.base.common.ToastUtils
import com.lib.base.common.image.ImageLoader
import com.lib.share.ShareDialogUtils

class ImageDownloadCallback(
    private val activity: JsWebActivity,
    private val list: List<String>
) : ImageLoader.DownloadCallback {

    override fun onSuccess(paths: MutableMap<String, String>) {
        // Only the first URL's local path is looked up, and a null or empty path is treated as a
        // failed download.
        val shareImgPath = paths.get(list[0])
        if (shareImgPath?.isNotEmpty() == true) {
            ShareDialogUtils.showLongImageShareDialog(
                activity,
                activity.wxShareClient,
                activity.qqShareClient,
                activity.wbShareClient,
                shareImgPath
            )
        } else {
            ToastUtils.show("图片下载失败")
        }
        // Loading is dismissed on both branches and in onFailure, which closes the indicator shown
        // before the download started.
        LoadingUtils.dismiss()
    }

    override fun onFailure() {
        ToastUtils.show("图片下载失败")
        LoadingUtils.dismiss()
    }
}

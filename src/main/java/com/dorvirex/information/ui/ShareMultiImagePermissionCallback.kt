/*
 * After permission is granted, shows a loading indicator and downloads the payload's single
 * imgUrl. ImageDownloadCallback then shares the image and dismisses the indicator.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback
import com.lib.base.common.LoadingUtils
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.common.entity.JsCallJsonEntity

class ShareMultiImagePermissionCallback(
    private val activity: JsWebActivity,
    private val json: JsCallJsonEntity
) : PermissionCallback {

    override fun onPermissionCall() {
        val list = listOf(json.imgUrl)

        LoadingUtils.show(activity, "")
        val callback = ImageDownloadCallback(activity, list)
        ImageLoader.downloadImages(activity, list, callback)
    }
}

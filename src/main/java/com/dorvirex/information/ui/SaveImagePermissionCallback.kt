/*
 * With storage permission granted, saves the image at imgUrl to the device through the preview
 * helper.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback
import com.dorvirex.data.util.ImagePreviewUtils

class SaveImagePermissionCallback(
    private val c: CallAndroidContext
) : PermissionCallback {
    override fun onPermissionCall() {
        ImagePreviewUtils.saveImage(c.jsInterface.activity, c.jsonEntity.imgUrl)
    }
}

package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback

class ShareImagePermissionCallback(
    private val c: CallAndroidContext
) : PermissionCallback {
    override fun onPermissionCall() {
        JsWebActivity.showMedalShareDialog(
            c.jsInterface.activity,
            c.jsonEntity.imgUrl,
            c.jsonEntity.name,
            c.jsonEntity.timeStamp
        )
    }
}

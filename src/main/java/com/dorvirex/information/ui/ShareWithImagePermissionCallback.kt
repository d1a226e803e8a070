package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback

class ShareWithImagePermissionCallback(private val outer: CallAndroid1) : PermissionCallback {
    override fun onPermissionCall() {
        // Runs once permission is granted; shares the link, with title, description and image, to
        // a session.
        JsWebActivity.getWxShareClient(outer.owner.activity).shareLinkToSession(outer.owner.activity,
                outer.t.url, outer.t.title, outer.t.description, outer.t.imgUrl)
        JsWebActivity.getJsCallEntity(outer.owner.activity)
    }

}

package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback

class ShareLinkPermissionCallback(private val outer: CallAndroid1) : PermissionCallback {
    override fun onPermissionCall() {
        // Same as the session share, but posts the link to the timeline instead.
        JsWebActivity.getWxShareClient(outer.owner.activity).shareLinkToTimeline(outer.owner.activity,
                outer.t.url, outer.t.title, outer.t.description, outer.t.imgUrl)
        JsWebActivity.getJsCallEntity(outer.owner.activity)
    }

}

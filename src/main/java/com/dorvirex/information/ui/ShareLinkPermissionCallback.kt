/*
 * Once permission is granted, shares the JSON entity's URL, title, description and image URL to
 * the timeline through the activity's wxShareClient.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback

class ShareLinkPermissionCallback(private val outer: CallAndroidContext) : PermissionCallback {
    override fun onPermissionCall() {
        outer.jsInterface.activity.wxShareClient.shareLinkToTimeline(outer.jsInterface.activity,
                outer.jsonEntity.url, outer.jsonEntity.title, outer.jsonEntity.description, outer.jsonEntity.imgUrl)
        outer.jsInterface.activity.shareEntity
    }

}

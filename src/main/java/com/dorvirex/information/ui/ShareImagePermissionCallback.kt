/*
 * After permission is granted, opens the medal share dialog with the image URL, name and timestamp
 * from the page's JSON.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback

class ShareImagePermissionCallback(
    private val c: CallAndroidContext
) : PermissionCallback {
    override fun onPermissionCall() {
        c.jsInterface.activity.showMedalShareDialog(
            c.jsonEntity.imgUrl,
            c.jsonEntity.name,
            c.jsonEntity.timeStamp
        )
    }
}

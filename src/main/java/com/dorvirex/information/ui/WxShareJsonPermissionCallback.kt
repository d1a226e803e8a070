/*
 * After permission is granted, opens the share dialog for the page's JSON entity.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback

class WxShareJsonPermissionCallback(
    private val c: CallAndroidContext
) : PermissionCallback {
    override fun onPermissionCall() {
        val activity = c.jsInterface.activity
        activity.showShareDialog(c.jsonEntity)
    }
}

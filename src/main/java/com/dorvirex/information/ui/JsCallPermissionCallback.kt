/*
 * Once the requested permission is granted, opens the share dialog for the given JS call payload
 * through JsWebActivity's static helper.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback
import com.dorvirex.api.module.common.entity.JsCallJsonEntity

class JsCallPermissionCallback(
    private val activity: JsWebActivity,
    private val json: JsCallJsonEntity
) : PermissionCallback {

    override fun onPermissionCall() {
        JsWebActivity.showShareDialogStatic(activity, json)
    }
}

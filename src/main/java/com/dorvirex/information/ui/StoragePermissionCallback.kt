/*
 * After storage permission is granted, opens the more-share dialog using the clicked listener's
 * activity and JS payload.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback

class StoragePermissionCallback(
    private val listener: StorageClickListener
) : PermissionCallback {

    override fun onPermissionCall() {
        JsWebActivity.showMoreShareDialogStatic(
            listener.activity,
            listener.json
        )
    }
}

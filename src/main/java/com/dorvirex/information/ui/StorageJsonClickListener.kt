/*
 * On click, requests storage permission and, only once it is granted, opens the share dialog for
 * the page's JSON entity.
 */
package com.dorvirex.information.ui

import android.view.View
import com.lib.base.base.PermissionCallback

class StorageJsonClickListener(
    private val c: CallAndroidContext
) : View.OnClickListener {
    override fun onClick(v: View) {
        c.jsInterface.activity.getStoragePermission(object : PermissionCallback {
            override fun onPermissionCall() {
                val activity = c.jsInterface.activity
                val jsonEntity = c.jsonEntity
                activity.showShareDialog(jsonEntity)
            }
        })
    }
}

/*
 * On click, requests storage permission and passes this listener to StoragePermissionCallback,
 * which reads its public activity and json.
 */
package com.dorvirex.information.ui

import android.view.View
import com.dorvirex.api.module.common.entity.JsCallJsonEntity

class StorageClickListener(
    val activity: JsWebActivity,
    val json: JsCallJsonEntity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.getStoragePermission(StoragePermissionCallback(this))
    }
}

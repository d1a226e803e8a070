/*
 * Holds a PermissionActivity weakly for a rationale prompt. proceed requests
 * ActivityStoragePermissions under ActivityStorageRequestCode and cancel shows the storage denial;
 * both do nothing once the activity is gone.
 */
package com.lib.base.base

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class RecordActivityPermissionRequest(target: PermissionActivity) : PermissionRequest {
    private val activityRef: WeakReference<PermissionActivity> = WeakReference(target)
    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, ActivityStoragePermissions, ActivityStorageRequestCode)
    }

    override fun cancel() {
        activityRef.get()?.showDeniedForStorage()
    }
}

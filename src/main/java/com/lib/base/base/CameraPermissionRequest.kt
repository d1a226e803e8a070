package com.lib.base.base

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Holds a weak reference to [target] and requests the camera permissions
 * again when proceeding.
 */

internal class CameraPermissionRequest constructor(target: PermissionActivity) : PermissionRequest {
    private val activityRef: WeakReference<PermissionActivity> = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, cameraPermissions, cameraRequestCode)
    }

    override fun cancel() {
        activityRef.get()?.showDeniedForCamera()
    }
}

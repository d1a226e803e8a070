package com.lib.base.base

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Holds a weak reference to [target] and requests the location permissions
 * again when proceeding.
 */

internal class LocationPermissionRequest constructor(target: PermissionActivity) : PermissionRequest {
    private val activityRef: WeakReference<PermissionActivity> = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, locationPermissions, locationRequestCode)
    }

    override fun cancel() {
        activityRef.get()?.showDeniedForLocation()
    }
}

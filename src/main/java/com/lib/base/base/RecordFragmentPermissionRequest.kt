package com.lib.base.base

import permissions.dispatcher.a
import java.lang.ref.WeakReference

internal class RecordFragmentPermissionRequest(target: PermissionFragment) : a {
    /**
     * Held weakly; if the fragment was collected, the request is dropped.
     */
    private val fragmentRef: WeakReference<PermissionFragment> = WeakReference(target)
    override fun a() {
        val fragment = fragmentRef.get() ?: return
        fragment.requestPermissions(RecordPermissions, RecordRequestCode)
    }
}

/*
 * Lets a rationale prompt continue or stop a storage request. proceed re-requests
 * StoragePermissions with StorageRequestCode through the fragment, and cancel shows the storage
 * denial; a collected fragment makes both no-ops.
 */
package com.lib.base.base

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class StorageFragmentPermissionRequest(target: PermissionFragment) : PermissionRequest {
    private val fragmentRef: WeakReference<PermissionFragment> = WeakReference(target)
    override fun proceed() {
        val fragment = fragmentRef.get() ?: return
        fragment.requestPermissions(StoragePermissions, StorageRequestCode)
    }

    override fun cancel() {
        fragmentRef.get()?.showDeniedForStorage()
    }
}

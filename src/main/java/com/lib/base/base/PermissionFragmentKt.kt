/*
 * Runs the fragment permission flow for three sets: storage, camera and recording, each with its
 * own request code. A checkAndRequest function runs the action at once when every permission is
 * held, shows a rationale when the system asks for one, and otherwise requests directly. The
 * rationale request objects reissue the same set and code, so both paths reach the same branch of
 * handlePermissionsResult.
 */
package com.lib.base.base

import android.Manifest
import permissions.dispatcher.PermissionUtils

internal val CameraPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

internal val RecordPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)

internal val StoragePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Codes 4, 5 and 6 are distinct so results can be told apart; a result with any other code falls
 * through the when unhandled.
 */
internal val CameraRequestCode = 4

internal val RecordRequestCode = 5

internal val StorageRequestCode = 6

fun PermissionFragment.handlePermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        StorageRequestCode -> {
            // The action runs only when every entry is granted, so one denial out of three fails
            // the whole set.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestStoragePermission()
            } else {
                // After a refusal this flag stays true for an ordinary denial but is false once
                // the user chose not to be asked again, which splits the denied and never-ask
                // outcomes.
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *StoragePermissions)) {
                    showDeniedForStorage()
                } else {
                    showNeverAskForStorage()
                }
            }
        }
        CameraRequestCode -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestCameraPermission()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *CameraPermissions)) {
                    showDeniedForCamera()
                } else {
                    showNeverAskForCamera()
                }
            }
        }
        RecordRequestCode -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestRecordPermission()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *RecordPermissions)) {
                    showDeniedForRecord()
                } else {
                    showNeverAskForRecord()
                }
            }
        }
    }
}

fun PermissionFragment.checkAndRequestStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(this.activity, *StoragePermissions)) {
        requestStoragePermission()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *StoragePermissions)) {
        // The request object keeps the fragment only weakly, so an open rationale dialog does not
        // keep a destroyed fragment alive.
        showRationaleForStorage(StorageFragmentPermissionRequest(this))
    } else {
        requestPermissions(StoragePermissions, StorageRequestCode)
    }
}

fun PermissionFragment.checkAndRequestCameraPermission() {
    if (PermissionUtils.hasSelfPermissions(this.activity, *CameraPermissions)) {
        requestCameraPermission()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *CameraPermissions)) {
        showRationaleForCamera(CameraFragmentPermissionRequest(this))
    } else {
        requestPermissions(CameraPermissions, CameraRequestCode)
    }
}

fun PermissionFragment.checkAndRequestRecordPermission() {
    if (PermissionUtils.hasSelfPermissions(this.activity, *RecordPermissions)) {
        requestRecordPermission()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *RecordPermissions)) {
        showRationaleForRecord(RecordFragmentPermissionRequest(this))
    } else {
        requestPermissions(RecordPermissions, RecordRequestCode)
    }
}

package com.lib.base.base

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * 拍摄选择、地理位置、手机识别码、存储空间权限请求
 */


/**
 * 请求代码——拍摄选择权限
 */
internal val cameraRequestCode = 0
/**
 * 请求代码——地理位置信息权限
 */
internal val locationRequestCode = 1
/**
 * 请求代码——手机识别码
 */
internal val phoneRequestCode = 2

/**
 * 请求代码——存储空间权限
 */
internal val storageRequestCode = 3

/**
 * 拍摄选择申请权限
 */
internal val cameraPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA)

/**
 * 定位信息申请权限
 */
internal val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * 手机识别码申请权限
 */
internal val phonePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)

/**
 * 存储空间申请权限
 */
internal val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * 处理已经获得的多个权限[grantResults]
 * @receiver PermissionActivity
 * @param requestCode 请求代码
 * @param grantResults 已有权限集合
 */
fun PermissionActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when {
        requestCode == phoneRequestCode -> when {
            PermissionUtils.verifyPermissions(*grantResults) ->
                // Permission has been granted.
                this.requestPhonePermission()
            else ->
                when {
                    !PermissionUtils.shouldShowRequestPermissionRationale(this, *phonePermissions) ->
                        // The user chose never to be asked again.
                        this.showNeverAskForPhone()
                    else ->
                        // Notify the user via callback functions
                        this.showDeniedForPhone()
                }
        }
        requestCode == storageRequestCode -> when {
            PermissionUtils.verifyPermissions(*grantResults) ->
                // Permission has been granted.
                this.requestStoragePermission()
            else ->
                when {
                    !PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions) ->
                        // The user chose never to be asked again.
                        this.showNeverAskForStorage()
                    else ->
                        // Notify the user via callback functions
                        this.showDeniedForStorage()
                }
        }
        requestCode == cameraRequestCode -> when {
            // Request for camera permission.
            PermissionUtils.verifyPermissions(*grantResults) ->
                // Permission has been granted.
                this.requestCameraPermission()
            else ->
                when {
                    !PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions) ->
                        // The user chose never to be asked again.
                        this.showNeverAskForCamera()
                    else ->
                        // Notify the user via callback functions
                        this.showDeniedForCamera()
                }
        }
        requestCode == locationRequestCode -> when {
            PermissionUtils.verifyPermissions(*grantResults) ->
                // Permission has been granted.
                this.requestLocationPermission()
            else ->
                when {
                    !PermissionUtils.shouldShowRequestPermissionRationale(this, *locationPermissions) ->
                        // The user chose never to be asked again.
                        this.showNeverAskForLocation()
                    else ->
                        // Notify the user via callback functions
                        this.showDeniedForLocation()
                }
        }
    }
}

/**
 * 拍摄选择权限申请
 *
 * @receiver PermissionActivity
 */
fun PermissionActivity.requestCameraPermissionWithPermissionCheck() {
    when {
        // Check if the Camera permission has already been granted
        PermissionUtils.hasSelfPermissions(this, *cameraPermissions) -> {
            this.requestCameraPermission()
        }
        else ->
            when {
                PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions) ->
                    // Provide an additional rationale to the user. This would happen if the user
                    // denied the request previously, but didn't mark the checkbox of never
                    // asking again. This is done to let the user understand why the request
                    // is needed.
                    this.showRationaleForCamera(CameraPermissionRequest(this))
                else ->
                    ActivityCompat.requestPermissions(this, cameraPermissions, cameraRequestCode)
            }
    }
}

/**
 * 定位权限申请
 *
 * @receiver PermissionActivity
 */
fun PermissionActivity.requestLocationPermissionWithPermissionCheck() {
    when {
        // Check if the Location permission has already been granted
        PermissionUtils.hasSelfPermissions(this, *locationPermissions) ->
            this.requestLocationPermission()
        else ->
            when {
                PermissionUtils.shouldShowRequestPermissionRationale(this, *locationPermissions) ->
                    // Provide an additional rationale to the user. This would happen if the user
                    // denied the request previously, but didn't mark the checkbox of never
                    // asking again. This is done to let the user understand why the request
                    // is needed.
                    this.showRationaleForLocation(LocationPermissionRequest(this))
                else ->
                    ActivityCompat.requestPermissions(this, locationPermissions, locationRequestCode)
            }
    }

}

/**
 * 手机识别码申请
 *
 * @receiver PermissionActivity
 */
fun PermissionActivity.requestPhonePermissionWithPermissionCheck() {
    when {
        // Check if the Phone permission has already been granted
        PermissionUtils.hasSelfPermissions(this, *phonePermissions) ->
            this.requestPhonePermission()
        else ->
            when {
                PermissionUtils.shouldShowRequestPermissionRationale(this, *phonePermissions) ->
                    // Provide an additional rationale to the user. This would happen if the user
                    // denied the request previously, but didn't mark the checkbox of never
                    // asking again. This is done to let the user understand why the request
                    // is needed.
                    this.showRationaleForPhone(PhonePermissionRequest(this))
                else ->
                    ActivityCompat.requestPermissions(this, phonePermissions, phoneRequestCode)
            }
    }
}

/**
 * 存储空间申请
 *
 * @receiver PermissionActivity
 */
fun PermissionActivity.requestStoragePermissionWithPermissionCheck() {
    when {
        // Check if the Storage permission has already been granted
        PermissionUtils.hasSelfPermissions(this, *storagePermissions) ->
            this.requestStoragePermission()
        else ->
            when {
                PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions) ->
                    // Provide an additional rationale to the user. This would happen if the user
                    // denied the request previously, but didn't mark the checkbox of never
                    // asking again. This is done to let the user understand why the request
                    // is needed.
                    this.showRationaleForStorage(StoragePermissionRequest(this))
                else ->
                    ActivityCompat.requestPermissions(this, storagePermissions, storageRequestCode)
            }
    }
}

/**
 * The names the activity request classes use for the phone and storage groups.
 */
@get:JvmName("getPhonePermissionsAlias")
internal val PhonePermissions = phonePermissions
@get:JvmName("getPhoneRequestCodeAlias")
internal val PhoneRequestCode = phoneRequestCode
internal val ActivityStoragePermissions = storagePermissions
internal val ActivityStorageRequestCode = storageRequestCode

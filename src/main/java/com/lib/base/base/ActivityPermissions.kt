/*
 * Drives runtime permission requests for a PermissionActivity in four groups: phone, storage,
 * camera and location. Each requestXWithPermissionCheck function has three outcomes. It runs the
 * target's action at once when the whole group is already held. It hands a PermissionRequest to
 * the target's rationale method when an explanation is due. Otherwise it prompts the system with
 * the group's request code. The activity must forward the system's answer to
 * onActivityPermissionsResult, which maps the code back to its group and calls the action, the
 * never-ask method or the denied method. The private request classes pick the flow up again once
 * the rationale is answered.
 */
package com.lib.base.base

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

// Called as ActivityPermissions.x(target, ...) by PermissionActivity.
object ActivityPermissions {

/**
 * The camera group also includes both storage permissions, so the camera action runs only when all
 * three are held.
 */
private val cameraPermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")

/**
 * Codes 0 to 3 tie a system result back to its group, and FragmentPermissions uses 4 to 6, so the
 * two sets never overlap.
 */
private const val cameraRequestCode = 0

private val locationPermissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")

private const val locationRequestCode = 1

private val phonePermissions = arrayOf("android.permission.READ_PHONE_STATE")

private const val phoneRequestCode = 2

private val storagePermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

private const val storageRequestCode = 3

/**
 * verifyPermissions is true only when every entry in grantResults is granted. On a denial, a false
 * rationale check is read as the user having chosen not to be asked again, so the never-ask method
 * runs; any other denial calls the plain denied method. A code outside 0 to 3 matches no branch
 * and nothing is called.
 */
fun onActivityPermissionsResult(target: PermissionActivity, requestCode: Int, grantResults: IntArray): Unit = with(target) {
  when (requestCode) {
    phoneRequestCode -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        requestPhonePermission()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *phonePermissions)) {
        showNeverAskForPhone()
      } else {
        showDeniedForPhone()
      }
    }
    storageRequestCode -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        requestStoragePermission()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
        showNeverAskForStorage()
      } else {
        showDeniedForStorage()
      }
    }
    cameraRequestCode -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        requestCameraPermission()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
        showNeverAskForCamera()
      } else {
        showDeniedForCamera()
      }
    }
    locationRequestCode -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        requestLocationPermission()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *locationPermissions)) {
        showNeverAskForLocation()
      } else {
        showDeniedForLocation()
      }
    }
  }
}

/**
 * All four request functions share this order of checks. If the group is held, the action runs
 * now. If a rationale is due, the activity gets a request object it can proceed or cancel.
 * Otherwise the system prompts, and its answer returns through onActivityPermissionsResult with
 * phoneRequestCode.
 */
fun requestPhonePermissionWithPermissionCheck(target: PermissionActivity): Unit = with(target) {
  if (PermissionUtils.hasSelfPermissions(this, *phonePermissions)) {
    requestPhonePermission()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *phonePermissions)) {
    showRationaleForPhone(ActivityPhoneRequest(this))
  } else {
    ActivityCompat.requestPermissions(this, phonePermissions, phoneRequestCode)
  }
}

fun requestStoragePermissionWithPermissionCheck(target: PermissionActivity): Unit = with(target) {
  if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
    requestStoragePermission()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
    showRationaleForStorage(ActivityStorageRequest(this))
  } else {
    ActivityCompat.requestPermissions(this, storagePermissions, storageRequestCode)
  }
}

fun requestCameraPermissionWithPermissionCheck(target: PermissionActivity): Unit = with(target) {
  if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
    requestCameraPermission()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
    showRationaleForCamera(ActivityCameraRequest(this))
  } else {
    ActivityCompat.requestPermissions(this, cameraPermissions, cameraRequestCode)
  }
}

fun requestLocationPermissionWithPermissionCheck(target: PermissionActivity): Unit = with(target) {
  if (PermissionUtils.hasSelfPermissions(this, *locationPermissions)) {
    requestLocationPermission()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *locationPermissions)) {
    showRationaleForLocation(ActivityLocationRequest(this))
  } else {
    ActivityCompat.requestPermissions(this, locationPermissions, locationRequestCode)
  }
}

// Asks for the permissions again once the rationale has been accepted.
private class ActivityCameraRequest(target: PermissionActivity) : PermissionRequest {

  /**
   * Held weakly so a pending rationale does not keep the activity alive; once it is collected,
   * proceed and cancel do nothing.
   */
  private val weakTarget: WeakReference<PermissionActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // Prompts straight away without repeating the held or rationale checks; the answer comes back
    // through onActivityPermissionsResult with cameraRequestCode.
    ActivityCompat.requestPermissions(target, cameraPermissions, cameraRequestCode)
  }

  override fun cancel() {
    // Declining the rationale is reported as an ordinary denial, not as never-ask.
    weakTarget.get()?.showDeniedForCamera()
  }
}

private class ActivityLocationRequest(target: PermissionActivity) : PermissionRequest {

  private val weakTarget: WeakReference<PermissionActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(target, locationPermissions, locationRequestCode)
  }

  override fun cancel() {
    weakTarget.get()?.showDeniedForLocation()
  }
}

private class ActivityPhoneRequest(target: PermissionActivity) : PermissionRequest {

  private val weakTarget: WeakReference<PermissionActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(target, phonePermissions, phoneRequestCode)
  }

  override fun cancel() {
    weakTarget.get()?.showDeniedForPhone()
  }
}

private class ActivityStorageRequest(target: PermissionActivity) : PermissionRequest {

  private val weakTarget: WeakReference<PermissionActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(target, storagePermissions, storageRequestCode)
  }

  override fun cancel() {
    weakTarget.get()?.showDeniedForStorage()
  }
}
}

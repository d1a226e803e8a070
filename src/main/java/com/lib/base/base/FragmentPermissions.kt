/*
 * Runs the same permission flow as ActivityPermissions, but for a PermissionFragment and three
 * groups: storage, camera and record. Prompts go through the fragment's own requestPermissions, so
 * the system delivers the answer to the fragment. The fragment must then pass it to
 * onFragmentPermissionsResult to reach the group's action, never-ask or denied method.
 * Held-permission checks use the fragment's host activity as the context, while rationale checks
 * take the fragment itself. The private request classes resume the prompt or report a denial after
 * the rationale is answered.
 */
package com.lib.base.base

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

// Called as FragmentPermissions.x(target, ...) by PermissionFragment.
object FragmentPermissions {

private val cameraPermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")

/**
 * Codes 4 to 6 keep fragment results apart from the activity codes 0 to 3.
 */
private const val cameraRequestCode = 4

/**
 * Recording needs both storage permissions as well as RECORD_AUDIO, and all three must be granted
 * before the record action runs.
 */
private val recordPermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")

private const val recordRequestCode = 5

private val storagePermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

private const val storageRequestCode = 6

/**
 * This makes the same decision as the activity version. All granted runs the action. A denial with
 * no rationale due means never-ask, and any other denial means denied. Unknown codes are ignored.
 */
fun onFragmentPermissionsResult(target: PermissionFragment, requestCode: Int, grantResults: IntArray): Unit = with(target) {
  when (requestCode) {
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
    recordRequestCode -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        requestRecordPermission()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *recordPermissions)) {
        showNeverAskForRecord()
      } else {
        showDeniedForRecord()
      }
    }
  }
}

fun requestStoragePermissionWithPermissionCheck(target: PermissionFragment): Unit = with(target) {
  // The held check needs a Context, so it reads the fragment's host activity rather than the
  // fragment.
  val activity = this.activity
  if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
    requestStoragePermission()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
    showRationaleForStorage(FragmentStorageRequest(this))
  } else {
    // Fragment.requestPermissions is used instead of ActivityCompat so that the result is
    // dispatched to this fragment with storageRequestCode.
    requestPermissions(storagePermissions, storageRequestCode)
  }
}

fun requestCameraPermissionWithPermissionCheck(target: PermissionFragment): Unit = with(target) {
  val activity = this.activity
  if (PermissionUtils.hasSelfPermissions(activity, *cameraPermissions)) {
    requestCameraPermission()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
    showRationaleForCamera(FragmentCameraRequest(this))
  } else {
    requestPermissions(cameraPermissions, cameraRequestCode)
  }
}

fun requestRecordPermissionWithPermissionCheck(target: PermissionFragment): Unit = with(target) {
  val activity = this.activity
  if (PermissionUtils.hasSelfPermissions(activity, *recordPermissions)) {
    requestRecordPermission()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *recordPermissions)) {
    showRationaleForRecord(FragmentRecordRequest(this))
  } else {
    requestPermissions(recordPermissions, recordRequestCode)
  }
}

// Asks for the permissions again once the rationale has been accepted.
private class FragmentCameraRequest(target: PermissionFragment) : PermissionRequest {

  /**
   * The weak reference lets the fragment be collected while its rationale is still pending;
   * proceed and cancel then do nothing.
   */
  private val weakTarget: WeakReference<PermissionFragment> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    target.requestPermissions(cameraPermissions, cameraRequestCode)
  }

  override fun cancel() {
    weakTarget.get()?.showDeniedForCamera()
  }
}

private class FragmentRecordRequest(target: PermissionFragment) : PermissionRequest {

  private val weakTarget: WeakReference<PermissionFragment> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // Asks again without repeating the checks; the answer returns through
    // onFragmentPermissionsResult with recordRequestCode.
    target.requestPermissions(recordPermissions, recordRequestCode)
  }

  override fun cancel() {
    weakTarget.get()?.showDeniedForRecord()
  }
}

private class FragmentStorageRequest(target: PermissionFragment) : PermissionRequest {

  private val weakTarget: WeakReference<PermissionFragment> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    target.requestPermissions(storagePermissions, storageRequestCode)
  }

  override fun cancel() {
    // Declining the rationale counts as an ordinary denial rather than never-ask.
    weakTarget.get()?.showDeniedForStorage()
  }
}
}

/*
 * Gates camera, audio-recording and storage work behind runtime permissions and a custom
 * explanation dialog. A caller passes a PermissionCallback to one of the get…Permission methods.
 * If the permissions are already held, the callback runs at once. Otherwise the dialog appears,
 * and its confirm button hands the request to FragmentPermissions. Of the outcome methods,
 * request… runs the stored callback, showDenied… shows the dialog again and showNeverAsk… opens
 * the app settings. All three permission types share one stored callback and one dialog slot.
 */
package com.lib.base.base

import android.Manifest
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.lib.base.R
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.AppSettingsOpener
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.PermissionRequest

@Suppress("unused")
open class PermissionFragment : Fragment() {
    /**
     * Callback from the latest get…Permission call, shared by all three permission types, so a
     * newer call replaces an older pending one. While it is null, the request… methods do nothing.
     */
    private var mCall: PermissionCallback? = null

    /**
     * The explanation dialog currently shown. showNeverAskDialog dismisses it before building a
     * new one, so at most one is tracked.
     */
    private var mNeverAskDialog: NormalDialog? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards this fragment, the request code and the grant results to FragmentPermissions,
        // so the outcome is handled there rather than in this class.
        FragmentPermissions.onFragmentPermissionsResult(this, requestCode, grantResults)
    }

    fun showRationaleForCamera(request: PermissionRequest) {
        // Continues the pending request straight away; no extra rationale is shown here.
        request.proceed()
    }

    fun requestCameraPermission() {
        // Granted path: runs the stored callback, or does nothing if no get…Permission call has
        // set one.
        mCall?.onPermissionCall()
    }

    fun showDeniedForCamera() {
        // A denial shows the explanation dialog again, so the user can confirm and trigger another
        // request.
        showNeverAskDialog(PERMISSION_CAMERA)
    }

    fun showNeverAskForCamera() {
        // With never-ask-again set, another request cannot show the system prompt, so the app
        // settings screen is opened instead.
        AppSettingsOpener.open(context)
    }

    fun getCameraPermission(call: PermissionCallback) {
        mCall = call
        // The camera flow needs both storage permissions plus CAMERA; the callback skips the
        // dialog only if all three are granted.
        if (PermissionUtils.hasSelfPermissions(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            mCall?.onPermissionCall()
            return
        }
        // Any missing permission shows the dialog first; the system request starts only when its
        // confirm button is tapped.
        showNeverAskDialog(PERMISSION_CAMERA)
    }

    fun showRationaleForRecord(request: PermissionRequest) {
        request.proceed()
    }

    fun requestRecordPermission() {
        mCall?.onPermissionCall()
    }

    fun showDeniedForRecord() {
        showNeverAskDialog(PERMISSION_RECORD_AUDIO)
    }

    fun showNeverAskForRecord() {
        AppSettingsOpener.open(context)
    }

    fun getRecordPermission(call: PermissionCallback) {
        mCall = call
        // Same check as the camera flow, with RECORD_AUDIO as the third permission.
        if (PermissionUtils.hasSelfPermissions(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            mCall?.onPermissionCall()
            return
        }
        showNeverAskDialog(PERMISSION_RECORD_AUDIO)
    }

    fun showRationaleForStorage(request: PermissionRequest) {
        request.proceed()
    }

    fun requestStoragePermission() {
        mCall?.onPermissionCall()
    }

    fun showDeniedForStorage() {
        showNeverAskDialog(PERMISSION_STORAGE)
    }

    fun showNeverAskForStorage() {
        AppSettingsOpener.open(context)
    }

    /**
     * Unlike the other two, this accepts a null callback; granting then still proceeds, but
     * nothing runs afterwards.
     */
    fun getStoragePermission(call: PermissionCallback?) {
        mCall = call
        // Only the two storage permissions are checked.
        if (PermissionUtils
                .hasSelfPermissions(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
        ) {
            mCall?.onPermissionCall()
            return
        }
        showNeverAskDialog(PERMISSION_STORAGE)
    }

    /**
     * 显示权限说明弹窗，点击授权后重新申请对应权限
     */
    private fun showNeverAskDialog(type: Int) {
        // Dismisses any earlier dialog before building a new one, so repeated denials do not stack
        // dialogs.
        if (mNeverAskDialog != null) {
            DialogUtils.dismissSafely(mNeverAskDialog)
            mNeverAskDialog = null
        }
        val dialogView = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val tvTitle = dialogView.findViewById<AppCompatTextView>(R.id.title_tv)
        val tvContent = dialogView.findViewById<AppCompatTextView>(R.id.content_tv)
        val tvCancel = dialogView.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val tvSure = dialogView.findViewById<AppCompatTextView>(R.id.sure_tv)
        // type selects only the title and content strings; the cancel and confirm labels are the
        // same for all three types.
        when (type) {
            PERMISSION_STORAGE -> {
                tvTitle.text = resources.getString(R.string.app_permission_storage_title)
                tvContent.text = resources.getString(R.string.app_permission_storage_hint)
            }
            PERMISSION_CAMERA -> {
                tvTitle.text = resources.getString(R.string.app_permission_camera_title)
                tvContent.text = resources.getString(R.string.app_permission_camera_hint)
            }
            PERMISSION_RECORD_AUDIO -> {
                tvTitle.text = resources.getString(R.string.app_permission_record_title)
                tvContent.text = resources.getString(R.string.app_permission_record_hint)
            }
        }
        tvCancel.text = resources.getString(R.string.app_permission_exit)
        tvSure.text = resources.getString(R.string.app_permission_auth)
        // Cancel only dismisses the dialog; the stored callback stays in place and is not run for
        // this attempt.
        tvCancel.setOnClickListener { DialogUtils.dismissSafely(mNeverAskDialog) }
        // Confirm dismisses first, then starts the permission request for the same type; its
        // result comes back through onRequestPermissionsResult.
        tvSure.setOnClickListener {
            DialogUtils.dismissSafely(mNeverAskDialog)
            when (type) {
                PERMISSION_STORAGE -> FragmentPermissions.requestStoragePermissionWithPermissionCheck(
                    this@PermissionFragment
                )
                PERMISSION_CAMERA -> FragmentPermissions.requestCameraPermissionWithPermissionCheck(
                    this@PermissionFragment
                )
                PERMISSION_RECORD_AUDIO -> FragmentPermissions.requestRecordPermissionWithPermissionCheck(
                    this@PermissionFragment
                )
            }
        }
        // Assigned before either button can be clicked, so the listeners' reads of mNeverAskDialog
        // see this dialog.
        mNeverAskDialog = DialogUtils.createNormalDialogNotTouchable(context, dialogView, false)
        DialogUtils.showSafely(context, mNeverAskDialog)
    }

    companion object {
        /**
         * Private type codes that tie together a get…Permission call, the dialog text and the
         * request started from the confirm button.
         */
        private const val PERMISSION_STORAGE = 1
        private const val PERMISSION_CAMERA = 2
        private const val PERMISSION_RECORD_AUDIO = 3
    }
}

/*
 * Gates actions behind runtime permissions and the unknown-sources install permission, running a
 * stored PermissionCallback once access is confirmed. A caller uses a get*Permission method, which
 * saves the callback in mCall and either fires it at once when the permission is held or opens a
 * dialog keyed by a type code from 1 to 5. The dialog's confirm button hands the activity to the
 * matching ActivityPermissions request method, or for type 4 opens the install-sources settings
 * screen with request code 111, read back in onActivityResult. The request* methods fire mCall,
 * showRationale* proceed at once, showNeverAsk* open app settings and showDenied* reopen the
 * dialog. Only one callback is kept, so a later get* call replaces a pending one.
 */
package com.lib.base.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.lib.base.R
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.AppSettingsOpener
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * 请求权限基类
 */
open class PermissionActivity : AppCompatActivity() {
    /**
     * Kept so a new dialog can dismiss the old one and so the dialog's buttons can close it.
     */
    private var mNeverAskDialog: NormalDialog? = null
    /**
     * Set by each get*Permission call and fired by request*, a held permission or a 111 result;
     * when null nothing runs.
     */
    private var mCall: PermissionCallback? = null

    /**
     * type selects texts and confirm action: 1 phone, 2 storage, 3 camera, 4 install sources, 5
     * location; any other value keeps the layout's own texts and confirm only closes the dialog.
     */
    private fun showNeverAskDialog(exitText: String, type: Int) {
        //重新显示之前判断
        if (mNeverAskDialog != null) {
            // Closes the earlier dialog first so repeated denials do not leave a second dialog
            // underneath.
            DialogUtils.dismissSafely(mNeverAskDialog)
            mNeverAskDialog = null
        }
        val contentView = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv = contentView.findViewById<AppCompatTextView>(R.id.title_tv)
        val contentTv = contentView.findViewById<AppCompatTextView>(R.id.content_tv)
        val cancelTv = contentView.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val sureTv = contentView.findViewById<AppCompatTextView>(R.id.sure_tv)
        when (type) {
            1 -> {
                titleTv.text = resources.getString(R.string.app_permission_title)
                contentTv.text = resources.getString(R.string.app_permission_hint)
            }
            2 -> {
                titleTv.text = resources.getString(R.string.app_permission_storage_title)
                contentTv.text = resources.getString(R.string.app_permission_storage_hint)
            }
            3 -> {
                titleTv.text = resources.getString(R.string.app_permission_camera_title)
                contentTv.text = resources.getString(R.string.app_permission_camera_hint)
            }
            4 -> {
                titleTv.text = resources.getString(R.string.app_permission_install_title)
                contentTv.text = resources.getString(R.string.app_permission_install_hint)
            }
            5 -> {
                titleTv.text = resources.getString(R.string.app_permission_location_title)
                contentTv.text = resources.getString(R.string.app_permission_location_hint)
            }
        }
        cancelTv.text = exitText
        sureTv.text = resources.getString(R.string.app_permission_auth)
        // Cancel only closes the dialog; mCall is not fired, so the guarded action is abandoned.
        cancelTv.setOnClickListener {
            DialogUtils.dismissSafely(mNeverAskDialog)
        }
        sureTv.setOnClickListener {
            // The dialog is closed before the request starts so it does not sit over whatever the
            // request opens.
            DialogUtils.dismissSafely(mNeverAskDialog)
            when (type) {
                1 -> {
                    ActivityPermissions.requestPhonePermissionWithPermissionCheck(this)
                }
                2 -> {
                    ActivityPermissions.requestStoragePermissionWithPermissionCheck(this)
                }
                3 -> {
                    ActivityPermissions.requestCameraPermissionWithPermissionCheck(this)
                }
                4 -> {
                    // Below Android 8 confirm only closes the dialog; getInstallAndroidOPermission
                    // does not open type 4 on those versions anyway.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:$packageName")
                        )
                        // 111 is the code onActivityResult checks to re-read the install
                        // permission.
                        startActivityForResult(intent, 111)
                    }
                }
                5 -> {
                    ActivityPermissions.requestLocationPermissionWithPermissionCheck(this)
                }
            }
        }
        // The click handlers read mNeverAskDialog when tapped, so it is assigned before the dialog
        // is shown.
        val dialog = DialogUtils.createNormalDialogNotTouchable(this, contentView, false)
        mNeverAskDialog = dialog
        DialogUtils.showSafely(this, dialog)
    }

    /**
     * 请求电话权限
     */
    fun requestPhonePermission() {
        // Fires the callback the last get*Permission stored; if none was stored this does nothing.
        mCall?.onPermissionCall()
    }

    /**
     * 请求位置权限
     */
    fun requestLocationPermission() {
        mCall?.onPermissionCall()
    }

    /**
     * 请求相机、存储权限
     */
    fun requestCameraPermission() {
        mCall?.onPermissionCall()
    }

    /**
     * 请求存储权限
     */
    fun requestStoragePermission() {
        mCall?.onPermissionCall()
    }

    /**
     * 申请电话权限的说明回调
     */
    fun showRationaleForPhone(request: PermissionRequest) {
        // Calls request.proceed() directly without showing any explanation first.
        request.proceed()
    }

    /**
     * 永不询问时，引导用户自主打开权限
     */
    fun showNeverAskForPhone() {
        // Opens the app settings so the user can grant the permission by hand.
        AppSettingsOpener.open(this)
    }

    /**
     * 被拒绝或永不询问
     */
    fun showDeniedForPhone() {
        // Reopens the same dialog the phone check uses, with a literal cancel label, so a denial
        // loops back to another prompt.
        showNeverAskDialog("暂不登录", 1)
    }


    /**
     * 申请位置权限的说明回调
     */
    fun showRationaleForLocation(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * 永不询问时，引导用户自主打开权限
     */
    fun showNeverAskForLocation() {
        AppSettingsOpener.open(this)
    }

    /**
     * 被拒绝或永不询问
     */
    fun showDeniedForLocation() {
        // Location, camera and storage use the exit string resource as the cancel label, unlike
        // phone and install.
        val exitText = resources.getString(R.string.app_permission_exit)
        showNeverAskDialog(exitText, 5)
    }


    /**
     * 申请相机、存储权限的说明回调
     */
    fun showRationaleForCamera(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * 永不询问时，引导用户自主打开权限
     */
    fun showNeverAskForCamera() {
        AppSettingsOpener.open(this)
    }

    /**
     * 被拒绝或永不询问
     */
    fun showDeniedForCamera() {
        val exitText = resources.getString(R.string.app_permission_exit)
        showNeverAskDialog(exitText, 3)
    }


    /**
     * 申请存储权限的说明回调
     */
    fun showRationaleForStorage(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * 永不询问时，引导用户自主打开权限
     */
    fun showNeverAskForStorage() {
        AppSettingsOpener.open(this)
    }

    /**
     * 被拒绝或永不询问
     */
    fun showDeniedForStorage() {
        val exitText = resources.getString(R.string.app_permission_exit)
        showNeverAskDialog(exitText, 2)
    }

    /**
     * 获取电话权限,不存在就显示未授权弹框
     */
    fun getPhonePermission(call: PermissionCallback) {
        mCall = call
        // Already granted: the callback runs synchronously and no dialog appears.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            mCall?.onPermissionCall()
        } else {
            // Not granted: this dialog comes first, and the request starts only after the user
            // confirms.
            showNeverAskDialog("暂不登录", 1)
        }
    }

    /**
     * 获取位置权限,不存在就显示未授权弹框
     */
    fun getLocationPermission(call: PermissionCallback?) {
        // call may be null here, which leaves nothing to fire even after a grant.
        mCall = call
        if (PermissionUtils.hasSelfPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            mCall?.onPermissionCall()
        } else {
            val exitText = resources.getString(R.string.app_permission_exit)
            showNeverAskDialog(exitText, 5)
        }
    }

    /**
     *  获取相机 + 存储权限,不存在就显示未授权弹框
     */
    fun getCameraPermission(call: PermissionCallback) {
        mCall = call
        // Camera use is also gated on both storage permissions, and any of the three missing shows
        // the type 3 dialog.
        if (PermissionUtils.hasSelfPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            mCall?.onPermissionCall()
        } else {
            val exitText = resources.getString(R.string.app_permission_exit)
            showNeverAskDialog(exitText, 3)
        }
    }

    /**
     *  获取存储权限,不存在就显示未授权弹框
     */
    fun getStoragePermission(call: PermissionCallback) {
        mCall = call
        if (PermissionUtils.hasSelfPermissions(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            mCall?.onPermissionCall()
        } else {
            val exitText = resources.getString(R.string.app_permission_exit)
            showNeverAskDialog(exitText, 2)
        }
    }

    /**
     * 安卓8.0及以上需要检查是否有安装未知来源应用的权限
     */
    fun getInstallAndroidOPermission(call : PermissionCallback) {
        mCall = call
        // Below Android 8 the callback runs straight away without any install check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Not allowed: the dialog uses a literal cancel label and type 4, whose confirm opens
            // the settings screen.
            if (!packageManager.canRequestPackageInstalls()) {
                showNeverAskDialog("取消", 4)
            } else {
                mCall?.onPermissionCall()
            }
        } else {
            mCall?.onPermissionCall()
        }
    }

    //处理安装未知来源应用权限设置页的返回结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes other than 111 go only to super.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            111 -> { //未知应用
                // The permission is read again from canRequestPackageInstalls. If it is not granted,
                // a toast is shown and mCall is left uncalled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    packageManager.canRequestPackageInstalls()
                ) {
                    mCall?.onPermissionCall()
                } else {
                    MessageUtils.showToast("未允许安装未知来源应用，安装App失败")
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // super runs first; grant results then go to ActivityPermissions with this activity, so
        // without this forwarding they would reach only super.
        ActivityPermissions.onActivityPermissionsResult(
            this,
            requestCode,
            grantResults
        )
    }

    /**
     * Values match the type codes 1 to 5 passed to showNeverAskDialog.
     */
    companion object {
        private const val PERMISSION_PHONE = 1
        private const val PERMISSION_STORAGE = 2
        private const val PERMISSION_CAMERA = 3
        private const val REQUEST_INSTALL_PACKAGES = 4
        private const val PERMISSION_LOCATION = 5
    }
}

package com.lib.base.common

import android.app.Activity

/**
 * The loading dialog under the names callers use; [LoadingDialogUtils] shows and tracks it.
 */
object LoadingHelper {
    @JvmStatic
    fun showLoading(activity: Activity, cancelable: Boolean) {
        LoadingDialogUtils.showLoadingCancelable(activity, cancelable)
    }

    @JvmStatic
    fun show(activity: Activity, msg: String?) {
        LoadingDialogUtils.showLoadingHint(activity, msg)
    }

    @JvmStatic
    fun dismissLoading() {
        LoadingDialogUtils.dismissLoading()
    }

    @JvmStatic
    fun dismiss() {
        LoadingDialogUtils.dismissLoading()
    }
}

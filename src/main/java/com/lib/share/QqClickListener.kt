/*
 * Handles a tap on the QQ option by capturing shareView, saving a copy through ImageFileUtils and
 * handing that result to QqShareClient.
 */
package com.lib.share

import android.app.Activity
import android.view.View
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ViewUtils
import com.lib.share.share.QqShareClient
import com.dorvirex.data.store.ImageFileUtils

class QqClickListener(private val qqShareClient: QqShareClient,
    private val activity: Activity,
    private val shareView: View,
    private val dialog: BottomDialog,
    private val callback: ((String) -> Unit)?
    ) : View.OnClickListener {
    override fun onClick(view: View) {
        qqShareClient.shareImageToQq(activity, ImageFileUtils.saveBitmapCopy(activity, ViewUtils.captureView(shareView)))
        DialogUtils.dismissSafely(dialog)
        // The callback runs after the dialog is dismissed and only receives the fixed tag "qq",
        // never a share result.
        callback?.invoke("qq")
    }
}

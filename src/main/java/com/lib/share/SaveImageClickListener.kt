/*
 * Saves a capture of shareView through ImageFileUtils, confirms with a toast saying it was saved
 * to the local album, and closes the share dialog.
 */
package com.lib.share

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ViewUtils
import com.dorvirex.data.store.ImageFileUtils

internal class SaveImageClickListener(
    private val activity: Activity,
    private val shareView: View,
    private val dialog: BottomDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val imagePath = ImageFileUtils.saveBitmapWithTimestamp(activity, ViewUtils.captureView(shareView))
        // TextUtils.isEmpty treats null and "" alike as a failed save, so no toast is shown, yet
        // the dialog is still dismissed.
        if (!TextUtils.isEmpty(imagePath)) {
            MessageUtils.showToast("成功保存至本地相册")
        }
        DialogUtils.dismissSafely(dialog)
    }
}

/*
 * On click, closes the dialog it was built with through DialogUtils.dismissSafely, and the clicked
 * view is ignored.
 */
package com.dorvirex.information.ui

import android.view.View
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.dialog.base.DialogUtils

internal class CancelDialogClickListener(
    private val dialog: NormalDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogUtils.dismissSafely(dialog)
    }
}

/*
 * Closes the share bottom sheet through DialogUtils.dismissSafely when the cancel control is
 * tapped.
 */
package com.lib.share

import android.view.View
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils

class CancelClickListener(private val dialog: BottomDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        DialogUtils.dismissSafely(dialog)
    }
}

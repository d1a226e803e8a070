/*
 * Closes the given NormalDialog through DialogUtils.dismissSafely whenever the view it is attached
 * to is clicked.
 */
package com.dorvirex.user.ui.paypassword.verification

import android.view.View
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog

class DismissDialogClickListener(private val dialog: NormalDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        DialogUtils.dismissSafely(dialog)
    }
}

/*
 * Click listener bound to one NormalDialog that dismisses it through DialogUtils.dismissSafely;
 * showTip attaches it to the rule dialog's close icon.
 */
package com.dorvirex.my.ui.guessing.btc

import android.view.View
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog

class DismissDialogClickListener(private val dialog: NormalDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogUtils.dismissSafely(dialog)
    }
}

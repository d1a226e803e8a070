/*
 * A shared no-op button listener, used as the unbind dialog's negative button.
 */
package com.dorvirex.my.ui.setting

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}

/*
 * Shared stateless dialog button listener; clicks are accepted with no action taken, whatever the
 * arguments.
 */
package com.dorvirex.my.utils

import android.content.DialogInterface

internal object ConfirmClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}

/*
 * Provides one shared dialog button listener that takes no action on click.
 */
package com.dorvirex.my.ui.setting.push

import android.content.DialogInterface

class CancelClickListener private constructor() : DialogInterface.OnClickListener {

    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        val instance = CancelClickListener()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 无需处理，对话框会自行关闭
    }
}

/*
 * Click listener that opens the task center screen through its router path, whatever view was
 * clicked.
 */
package com.dorvirex.my.ui.taskcenter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object ItemNavigateListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ARouter.getInstance().build("/my/TaskCenterActivity").navigation()
    }
}

/*
 * Dismisses the wrapped notification popup when run, so the popup can be hidden on a timer.
 */
package com.ralmetec.keji.ui

import android.widget.PopupWindow

/**
 * 定时隐藏通知弹窗
 */
internal class DismissPopupRunnable(private val popupWindow: PopupWindow) : Runnable {
    override fun run() {
        popupWindow.dismiss()
    }
}

package com.lib.base.common

/**
 * Toast under the names callers use; [MessageUtils.showToast] shows it.
 */
object ToastUtils {
    @JvmStatic
    fun show(message: String?) {
        MessageUtils.showToast(message)
    }

    @JvmStatic
    fun showToast(message: String?) {
        MessageUtils.showToast(message)
    }

    @JvmStatic
    fun showShort(message: String?) {
        MessageUtils.showToast(message)
    }
}

/**
 * The toast as a call on the text itself.
 */
fun String.showToast() {
    MessageUtils.showToast(this)
}

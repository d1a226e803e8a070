package com.lib.base.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * Prepares a page for swipe-back: the window behind it turns transparent, so the page underneath
 * shows while this one is dragged away.
 */
object FullScreenUtils {
    @JvmStatic
    fun apply(activity: Activity) {
        activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

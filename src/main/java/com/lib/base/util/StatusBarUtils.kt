/*
 * Window-level status bar helpers: the bar height read from the platform dimension resource, the
 * bar colour, and whether the page lays out under the bar through system UI visibility flags.
 */
package com.lib.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 状态栏工具.
 */
object StatusBarUtils {
    /**
     * Height of the system status bar in pixels, 0 when the platform defines none.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: android.content.res.Resources.getSystem()
        // Looks up the framework dimen "status_bar_height"; getIdentifier returns 0 when it is
        // absent, hence the id > 0 check.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        // statusBarColor exists from Lollipop; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window paints the status bar colour only while it draws the system bar
            // backgrounds.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        }
    }

    /**
     * Lays the page out under a transparent status bar (true), or back below it (false).
     */
    @JvmStatic
    fun setImmersive(activity: Activity, immersive: Boolean) {
        val window = activity.window
        val decorView = window.decorView
        if (immersive) {
            // A translucent status flag would make the window ignore statusBarColor, so it is
            // cleared before the bar is made transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // Turning immersive off clears only the two layout flags; the transparent colour and
            // window flags stay as they were set.
            decorView.systemUiVisibility = decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
        }
    }
}

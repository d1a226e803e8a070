/*
 * Converts between dp and px and reports screen size, all from the DisplayMetrics that metrics()
 * picks.
 */
package com.lib.base.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * dp/px换算与屏幕尺寸. A null context falls back to the system display metrics.
 */
object DensityUtils {
    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

    /**
     * No rounding here, so the result can be fractional.
     */
    @JvmStatic
    fun px2dp(context: Context?, px: Int): Float = px / metrics(context).density

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    @JvmStatic
    fun screenWidthPx(context: Context?): Float = metrics(context).widthPixels.toFloat()

    /**
     * Width in px divided by density, then truncated: 1080 px at density 3 gives 360 dp.
     */
    @JvmStatic
    fun screenWidthDp(context: Context?): Int = px2dp(context, getScreenWidth(context)).toInt()

    @JvmStatic
    fun getStatusBarHeight(activity: Activity?): Int = StatusBarUtils.getStatusBarHeight(activity)
}

package com.lib.base.animation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Display and resource helpers, called as DisplayUtils.x(...).
 */
object DisplayUtils {

/**
 * return color value from res colorId
 */
@ColorInt
fun getColorCompat(context: Context?, @ColorRes colorRee: Int): Int {
    // A null context yields 0, which as a color int is fully transparent.
    if (context == null) return 0
    return ContextCompat.getColor(context, colorRee)
}

/**
 * return ColorStateList from res colorId, white if missing
 */
fun getColorStateList(context: Context?, @ColorRes colorRes: Int): ColorStateList {
    if (context == null) {
        return ColorStateList.valueOf(Color.WHITE)
    }
    var r = ContextCompat.getColorStateList(context, colorRes)
    if (r == null) r = ColorStateList.valueOf(Color.WHITE)
    return r
}

/**
 * change dp to pixel

 */
fun dp2px(context: Context?, dp: Float): Int {
    // Without a context, dp is returned unscaled and truncated, as if density were 1.
    if (context == null) return dp.toInt()
    val scale = context.resources.displayMetrics.density;
    // Adding 0.5 before truncating rounds to the nearest pixel for positive input. For example, 10
    // dp at density 2.625 gives 26.25 + 0.5, which truncates to 26.
    return (dp * scale + 0.5f).toInt();
}

/**
 * change px to dp

 */
fun px2dp(context: Context?, px: Float): Int {
    if (context == null) return px.toInt()
    val scale = context.resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

fun vibrate(context: Context?, ms: Long) {
    if (context == null) {
        return
    } else {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.apply {
            vibrate(ms)
        }
    }
}

fun getScreenWidth(context: Context?) : Int {
    if (context == null) {
        // Without a context, a fixed width of 1080 pixels is returned.
        return 1080
    } else {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        // If there is no default display, metrics keeps its zeroed fields and the width is 0.
        wm.defaultDisplay?.getMetrics(metrics)
        return metrics.widthPixels
    }
}
}

/**
 * The colour lookup as a plain call with a context, and as a call on the context itself.
 */
@ColorInt
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context?, @ColorRes colorRes: Int): Int = DisplayUtils.getColorCompat(context, colorRes)

@ColorInt
fun Context?.getColorCompat(@ColorRes colorRes: Int): Int = DisplayUtils.getColorCompat(this, colorRes)

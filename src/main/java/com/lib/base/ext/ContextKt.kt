/*
 * Null-tolerant Context helpers for unit conversion, colour lookup, screen width and vibration,
 * each returning a fixed fallback instead of failing when the context is null. The plain-function
 * and Compat forms at the end all route to the same getColor extension.
 */
package com.lib.base.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context?.dpToPx(f: Float): Int {
    if (this == null) return f.toInt()
    // Adding 0.5 before truncating rounds to nearest for positive values, e.g. 10 at density 2.75
    // gives 27.5 + 0.5 = 28.
    return (f * this.resources.displayMetrics.density + 0.5f).toInt()
}

fun Context?.pxToDp(f: Float): Int {
    if (this == null) return f.toInt()
    return (f / this.resources.displayMetrics.density + 0.5f).toInt()
}

@ColorInt
fun Context?.getColor(@ColorRes id: Int): Int {
    // A null context yields transparent rather than throwing.
    return this?.let { ContextCompat.getColor(it, id) } ?: Color.TRANSPARENT
}

fun Context?.getColorStateList(@ColorRes id: Int): ColorStateList {
    return this?.let { ContextCompat.getColorStateList(it, id) } ?: ColorStateList.valueOf(Color.WHITE)
}

/**
 * 获取屏幕宽度
 */
fun Context?.getScreenWidth(): Int {
    if (this == null) return 1080
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    // If the display is null the metrics stay unfilled and the returned width is 0.
    wm.defaultDisplay?.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * 震动
 */
fun Context?.vibrate(duration: Long) {
    if (this == null) return
    val mVibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    mVibrator?.vibrate(duration)
}

/**
 * The colour lookup under the other call forms screens use.
 */
@JvmName("getColorOf")
fun getColor(context: Context?, @ColorRes id: Int): Int = context.getColor(id)

fun Context?.getColorCompat(@ColorRes id: Int): Int = this.getColor(id)

@JvmName("getColorCompatOf")
fun getColorCompat(context: Context?, @ColorRes id: Int): Int = context.getColor(id)

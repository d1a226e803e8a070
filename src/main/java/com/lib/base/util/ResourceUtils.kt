/*
 * Resolves a colour resource to its ARGB value through ContextCompat, which covers API levels
 * before Context.getColor(int).
 */
package com.lib.base.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Resource values.
 */
object ResourceUtils {
    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}

package com.lib.base.ext

import android.content.Context
import androidx.annotation.ColorRes

/**
 * Resource values, called as ResUtils.getColor(context, id).
 */
object ResUtils {
    @JvmStatic
    fun getColor(context: Context?, @ColorRes id: Int): Int = context.getColor(id)
}

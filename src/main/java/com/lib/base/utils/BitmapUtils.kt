package com.lib.base.utils

import android.view.View
import com.lib.base.util.ViewUtils

/**
 * Clips a view to rounded corners; [ViewUtils.setRoundCorners] does the work.
 */
object BitmapUtils {
    @JvmStatic
    fun setRoundCorner(view: View, radius: Int) {
        ViewUtils.setRoundCorners(view, radius)
    }
}

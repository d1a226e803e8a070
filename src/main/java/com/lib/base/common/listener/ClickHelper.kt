package com.lib.base.common.listener

import android.view.View

/**
 * The like tap feedback under the name the comment list uses; [LikeHelper] plays it.
 */
object ClickHelper {
    @JvmStatic
    fun handleClick(view: View?) {
        LikeHelper.playLikeAnimation(view)
    }
}

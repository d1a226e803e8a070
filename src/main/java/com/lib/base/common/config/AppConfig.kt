package com.lib.base.common.config

import androidx.appcompat.widget.AppCompatTextView
import com.lib.base.common.listener.LikeHelper

/**
 * Like count display under the name the comment lists use; [LikeHelper] does the work.
 */
object AppConfig {
    @JvmStatic
    fun bindLike(isLiked: Boolean, count: Long, view: AppCompatTextView) {
        LikeHelper.bindLikeCount(isLiked, count, view)
    }
}

/*
 * Shared helpers for a like control. bindLikeCount writes the formatted count, or a fixed label
 * when the count is zero or below, and copies isLiked into the view's selected state.
 * playLikeAnimation gives the icon a bouncing scale-up.
 */
package com.lib.base.common.listener

import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatTextView
import com.dorvirex.data.util.NumberFormatter

/**
 * 点赞专用
 */
object LikeHelper {

    fun bindLikeCount(isLiked: Boolean,  count:Long, likeNumTv: AppCompatTextView) {
        likeNumTv.run {
            text = if (count > 0) {
                NumberFormatter.formatCount(count)
            } else {
                "点赞"
            }
            isSelected = isLiked
        }
    }

    /**
     * 点赞动画
     */

    fun playLikeAnimation(iconView: View?) {
        iconView?.run {
            // Only an AppCompatTextView animates; a null view or any other view type is ignored.
            if (this is AppCompatTextView) {
                // The view grows from 70% to full size around its own centre.
                val animation = ScaleAnimation(
                    0.7f, 1.0f, 0.7f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = 500
                    interpolator = BounceInterpolator() //动画的插值器
                }
                startAnimation(animation)
            }
        }
    }

}

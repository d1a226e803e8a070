/*
 * Click listener whose onClick does nothing, so taps have no effect.
 */
package com.dorvirex.question.ui.recommend

import android.view.View

internal class VideoClassClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        //一堂视频课：点击无操作
    }

    companion object {
        /**
         * Holds no state, so this one instance is shared.
         */
        val instance = VideoClassClickListener()
    }
}

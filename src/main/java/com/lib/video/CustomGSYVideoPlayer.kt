/*
 * Video player built on StandardGSYVideoPlayer that inflates its own layout and picks the start
 * button's image from the current playback state.
 */
package com.lib.video

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

/**
 * 自定义布局和开始按钮图片的播放器
 */

class CustomGSYVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.custom_ui_video_normal
    }

    override fun updateStartImage() {
        // The cast fails with ClassCastException if the layout's start button is not an ImageView.
        val imageView = mStartButton as ImageView
        //设置开始播放图片的资源
        when (mCurrentState) {
            GSYVideoView.CURRENT_STATE_PLAYING -> //播放中,显示暂停
                imageView.setImageResource(R.drawable.custom_video_click_pause_selector)


            // Only the playing and error states get their own images; every other state, such as
            // paused or idle, falls through to the play image.
            GSYVideoView.CURRENT_STATE_ERROR -> //错误
                imageView.setImageResource(R.drawable.custom_video_click_error_selector)


            else -> //播放
                imageView.setImageResource(R.drawable.custom_video_click_play_selector)
        }
    }
}

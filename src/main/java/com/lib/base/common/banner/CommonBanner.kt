/*
 * Subclasses the youth Banner for AdvertisingData pages bound by CommonBannerAdapter and adds a
 * press effect: each touch passing through dispatchTouchEvent shrinks the whole banner to 95% on
 * ACTION_DOWN and brings it back to full size on ACTION_UP or ACTION_CANCEL, each over 150 ms.
 */
package com.lib.base.common.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.dorvirex.data.cache.entity.AdvertisingData
import com.youth.banner.Banner

/**
 * 轮播图
 */
class CommonBanner<T>  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : Banner<AdvertisingData, CommonBannerAdapter>(context, attrs, defStyle)  {

    private  val scale = 0.95f
    private  val animDuration = 150L


    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(animDuration)
                    .start()
            }
            // CANCEL is handled too, so a gesture taken over by a parent still scales the banner
            // back to 1.0.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(animDuration)
                    .start()
            }
        }
        // The animation only decorates the gesture; every event is still handed on to Banner, so
        // paging and clicks behave as before.
        return super.dispatchTouchEvent(event)
    }
}

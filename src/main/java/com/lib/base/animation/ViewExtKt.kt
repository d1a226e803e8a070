/*
 * Adds touch, outline and click behaviour to Android views and BaseQuickAdapter item clicks as
 * extension functions, with plain-call forms at the end that take the view or adapter first and
 * forward to them. The press effect animates scale on down and restores it on up or cancel, and
 * the corner clip installs an outline provider. Each of the four debounce wrappers keeps its own
 * last-click time and drops calls that come within 1000 ms of the previous click. Each
 * listener-setting function replaces whatever touch, click or item-click listener the target
 * already had.
 */
package com.lib.base.animation

import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Scales the view down on press and back to 1 on release; with the defaults a press shrinks it to
 * 95% over 150 ms.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.addClickScale(scale: Float = 0.95f, duration: Long = 150) {
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(duration)
                    .start()
            }
            // Cancel is handled with up so a press that a parent takes over still returns to full
            // size; move events fall through untouched.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(duration)
                    .start()
            }
        }
        // Returns the view's own onTouchEvent result so normal pressed state and click dispatch
        // still happen alongside the animation.
        onTouchEvent(event)
    }
}

fun View.setClipViewCornerRadius(cornerRadius : Float) {
    // A zero or negative radius leaves any existing outline and clipping as they were.
    if (cornerRadius <= 0) {
        return
    }
    if (Build.VERSION.SDK_INT >= 21) {
        outlineProvider = object : ViewOutlineProvider() {

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun getOutline(view: View, outline: Outline) {
                // Width and height are read each time the outline is requested, so the rounded
                // rect follows later size changes.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        // Without this the outline only shapes the shadow and the content is not clipped.
        clipToOutline = true
    }
}

fun View.setOnDebounceClickListener(listener: View.OnClickListener) {
    val clickListener = object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(view: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // The first click always passes because lastClickTime starts at 0; abs also counts a
            // backwards clock change as elapsed time.
            if (Math.abs(lastClickTime - currentTimeMillis) > 1000) {
                listener.onClick(view)
            }
            // Updated on every click, passed or dropped, so the window restarts on each tap:
            // clicks 600 ms and then 800 ms apart fire only the first.
            lastClickTime = System.currentTimeMillis()
        }
    }
    this.setOnClickListener(clickListener)
}

/**
 * Same 1000 ms debounce, taking a Kotlin lambda instead of an OnClickListener.
 */
fun View.setOnDebounceClickAction(listener: (View?) -> Unit) {
    val clickListener = object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(view: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (Math.abs(lastClickTime - currentTimeMillis) > 1000) {
                listener.invoke(view)
            }
            lastClickTime = System.currentTimeMillis()
        }
    }
    this.setOnClickListener(clickListener)
}

/**
 * One timer covers all positions, so a tap on a different item within 1000 ms is dropped too.
 */
fun BaseQuickAdapter<*, *>.setOnDebounceItemClickListener(itemClickListener: BaseQuickAdapter.OnItemClickListener) {
    val clickListener = object : BaseQuickAdapter.OnItemClickListener{
        private var lastClickTime: Long = 0

        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            pos: Int
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            if (Math.abs(lastClickTime - currentTimeMillis) > 1000) {
                itemClickListener.onItemClick(adapter, view, pos)
            }
            lastClickTime = System.currentTimeMillis()
        }
    }
    this.setOnItemClickListener(clickListener)
}

/**
 * Lambda form of the item debounce, with the same single timer across positions.
 */
fun BaseQuickAdapter<*, *>.setOnDebounceItemClickAction(itemClickListener: (BaseQuickAdapter<*, *>?, View?, Int) -> Unit) {
    val clickListener = object : BaseQuickAdapter.OnItemClickListener{
        private var lastClickTime: Long = 0

        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            pos: Int
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            if (Math.abs(lastClickTime - currentTimeMillis) > 1000) {
                itemClickListener.invoke(adapter, view, pos)
            }
            lastClickTime = System.currentTimeMillis()
        }
    }
    this.setOnItemClickListener(clickListener)
}

/**
 * The forms above as plain calls that take the view or adapter first.
 */
@JvmName("addClickScaleOf")
fun addClickScale(view: View, scale: Float = 0.95f, duration: Long = 150) {
    view.addClickScale(scale, duration)
}

/**
 * JvmName keeps these from clashing with the extensions, which compile to static methods with the
 * same parameters; Number lets callers pass an Int such as 8, forwarded as 8.0f.
 */
@JvmName("setClipViewCornerRadiusOf")
fun setClipViewCornerRadius(view: View, cornerRadius: Number) {
    view.setClipViewCornerRadius(cornerRadius.toFloat())
}

@JvmName("setOnDebounceClickListenerOf")
fun setOnDebounceClickListener(view: View, listener: View.OnClickListener) {
    view.setOnDebounceClickListener(listener)
}

@JvmName("setOnDebounceItemClickListenerOf")
fun setOnDebounceItemClickListener(adapter: BaseQuickAdapter<*, *>, itemClickListener: BaseQuickAdapter.OnItemClickListener) {
    adapter.setOnDebounceItemClickListener(itemClickListener)
}

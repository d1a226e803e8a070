/*
 * View and adapter helpers that add a press-scale animation, rounded outline clipping and click
 * debouncing. The debounce variants share one pattern: each wraps the callback in a listener
 * object holding its own last-click timestamp, so the timing state belongs to that one
 * registration. setDebouncedClickListener funnels into the single-listener form.
 */
package com.lib.base.ext

import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
fun View.addClickScale(scale: Float = 0.95f, duration: Long = 150) {
    this.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Shrinks on press and restores on release or cancel, animating from whatever
                    // scale the view currently has.
                    v.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
                }
            }
            // Returning the view's own onTouchEvent result keeps its normal press and click
            // handling alive alongside the animation.
            return v.onTouchEvent(event)
        }
    })
}

fun View.setClipViewCornerRadius(radius: Float) {
    // A non-positive radius returns early and leaves any earlier outline and clipping in place.
    if (radius <= 0)
        return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The view's size is read each time the outline is queried, so the rounded
                // rectangle follows later resizes.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}

fun View.setOnClickListener2(listener: View.OnClickListener) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is updated even for suppressed clicks, so the gap counts from the
            // latest tap: taps at 0, 600 and 1200 ms fire only the first. A gap of exactly 1000 ms
            // is still suppressed.
            if (abs(lastClickTime - currentTimeMillis) > 1000) {
                listener.onClick(v)
            }
            lastClickTime = System.currentTimeMillis()
        }
    })
}

fun View.setOnClickListener2(listener: (View.OnClickListener, View?) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (abs(lastClickTime - currentTimeMillis) > 1000) {
                // The wrapping listener itself is passed as the first argument.
                listener.invoke(this, v)
            }
            lastClickTime = System.currentTimeMillis()
        }
    })
}

fun BaseQuickAdapter<*, *>.setOnItemClickListener2(listener: BaseQuickAdapter.OnItemClickListener) {
    setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
        private var lastItemClickTime = 0L
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val currentTimeMillis = System.currentTimeMillis()
            if (abs(lastItemClickTime - currentTimeMillis) > 1000) {
                listener.onItemClick(adapter, view, position)
            }
            lastItemClickTime = System.currentTimeMillis()
        }
    })
}

fun BaseQuickAdapter<*, *>.setOnItemClickListener2(listener: (BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter<*, *>?, View?, Int) -> Unit) {
    setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
        private var lastItemClickTime = 0L
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val currentTimeMillis = System.currentTimeMillis()
            if (abs(lastItemClickTime - currentTimeMillis) > 1000) {
                // Same timing rule as the single-click forms, with the wrapping listener passed
                // first to the block.
                listener.invoke(this, adapter, view, position)
            }
            lastItemClickTime = System.currentTimeMillis()
        }
    })
}

/**
 * The debounced click as a plain call taking the view and a block.
 */
fun setDebouncedClickListener(view: View, block: () -> Unit) {
    view.setOnClickListener2(View.OnClickListener { block() })
}

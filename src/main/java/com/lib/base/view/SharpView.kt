/*
 * Draws a filled triangle that spans the view's bounds and points in one of four directions. Its
 * colour comes from the sharpBackground attribute, or white by default. initAttributes reads the
 * colour and direction once at construction, and onSizeChanged stores the size. onDraw builds the
 * triangle from the stored size, and setSharpOrientation changes the direction at runtime and
 * redraws.
 */
package com.lib.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import com.lib.base.R
import com.lib.base.animation.DisplayUtils

/**
 * 图形绘制
 */
class SharpView : View {
    /**
     * Stays 0 (left) when the view is built without attributes, while a layout that omits
     * sharpOrientation gets 1 (up). Values outside 0..3 match no case in onDraw, so nothing is
     * drawn.
     */
    private var orientation = 0 // 0->向左 1->向上 2->向右 3->向下

    /**
     * Set only by onSizeChanged. Before the first layout both are 0, and the triangle has no area.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    // 默认颜色为白色
    private val paint: Paint = Paint()

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    /**
     * 解析布局属性
     */
    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // The typed array is read and then recycled straight away.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SharpView)
            val backgroundColor = typedArray.getColor(R.styleable.SharpView_sharpBackground, DisplayUtils.getColorCompat(context, android.R.color.white))
            orientation = typedArray.getInt(R.styleable.SharpView_sharpOrientation, 1)
            typedArray.recycle()
            paint.color = backgroundColor
        } else {
            paint.color = DisplayUtils.getColorCompat(context, android.R.color.white)
        }

        paint.textSize = 12f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        val viewWidth = viewWidth.toFloat()
        val viewHeight = viewHeight.toFloat()

        when (orientation) {
            0 -> {//向左
                // The tip is at the middle of the left edge and the base runs along the whole
                // right edge; the other cases turn this same shape.
                path.moveTo(0f, viewHeight / 2)
                path.lineTo(viewWidth, 0f)
                path.lineTo(viewWidth, viewHeight)
            }
            1 -> {//向上
                path.moveTo(viewWidth / 2, 0f)
                path.lineTo(viewWidth, viewHeight)
                path.lineTo(0f, viewHeight)
            }

            2 -> {//向右
                path.moveTo(viewWidth, viewHeight / 2)
                path.lineTo(0f, 0f)
                path.lineTo(0f, viewHeight)
            }
            3 -> {//向下
                path.moveTo(viewWidth / 2, viewHeight)
                path.lineTo(0f, 0f)
                path.lineTo(viewWidth, 0f)
            }
        }
        // close() joins the last corner back to the tip, so the default fill paints a solid
        // triangle.
        path.close()
        canvas.drawPath(path, paint)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.viewWidth = w
        this.viewHeight = h
    }

    // 提供用户直接设置方向的方法
    fun setSharpOrientation(value: Int) {
        orientation = value
        invalidate()//需要重新绘制图形
    }
}

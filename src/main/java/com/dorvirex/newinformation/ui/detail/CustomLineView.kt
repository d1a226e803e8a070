/*
 * Draws a horizontal progress bar from a progress value read as a percentage. Assigning progress
 * invalidates the view, and onDraw then paints three layers in order: a red track, a green fill
 * and a marker at the fill's edge. Each later layer covers the earlier ones. A single shared Paint
 * is reused, and each step sets its own color before drawing, except the marker, which relies on
 * the color left by the fill step.
 */
package com.dorvirex.newinformation.ui.detail

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes

import com.dorvirex.newinformation.R

class CustomLineView : View {
    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet, @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initPaint()
    }

    /**
     * The value is not clamped, so values above 100 draw past the view's width and negative values
     * give no fill.
     */
    var progress = 0
        set(progress) {
            field = progress
            invalidate()
        }

    /**
     * This one Paint is shared by all draw steps, and each step changes its color.
     */
    private val paint: Paint = Paint()


    private fun initPaint() {
        paint.isAntiAlias = true
    }

    private fun drawBackground(canvas: Canvas) {
        paint.color = context.resources.getColor(R.color.lib_base_app_FF2222)
        // The float-coordinate drawRoundRect needs API 21, so older devices fall back to square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A corner radius of half the height gives the track fully round ends.
            canvas.drawRoundRect(
                0f, 0f, measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                measuredHeight / 2f,
                measuredHeight / 2f,
                paint
            )
        } else {
            canvas.drawRect(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                paint
            )
        }
    }

    private fun drawProgress(canvas: Canvas) {
        paint.color = context.resources.getColor(R.color.lib_base_app_16B17C)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The fill width is measuredWidth times progress/100. For example, a width of 300 at
            // progress 40 fills 120 pixels.
            canvas.drawRoundRect(
                0f, 0f, measuredWidth * (progress / 100f),
                measuredHeight.toFloat(),
                measuredHeight / 2f,
                measuredHeight / 2f,
                paint
            )
        } else {
            canvas.drawRect(
                0f,
                0f,
                measuredWidth * (progress / 100f),
                measuredHeight.toFloat(),
                paint
            )
        }
    }

    private fun drawIndicator(canvas: Canvas) {
        // At zero progress no marker is drawn, so none sits at the left edge.
        if (progress == 0) return
        // For a height of 30 and a fill edge at 120, the half-width is 10. The triangle's points
        // are (110,0), (110,30) and (130,0).
        val trianglePath = Path()
        trianglePath.moveTo(
            measuredWidth * (progress / 100f) - measuredHeight * 1 / 3f,
            0f
        )
        trianglePath.lineTo(
            measuredWidth * (progress / 100f) - measuredHeight * 1 / 3f,
            measuredHeight.toFloat()
        )
        trianglePath.lineTo(
            measuredWidth * (progress / 100f) + measuredHeight * 1 / 3f,
            0f
        )
        trianglePath.close()
        // The path is drawn in the green color left on the paint by drawProgress, which always
        // runs first in onDraw.
        canvas.drawPath(trianglePath, paint)

        val rectF = RectF(
            measuredWidth * (progress / 100f) - measuredHeight * 1 / 3f,
            0f,
            measuredWidth * (progress / 100f) + measuredHeight * 1 / 3f, measuredHeight.toFloat()
        )
        // The bitmap is decoded on every draw and recycled right after use, so no bitmap is held
        // between frames.
        val progressLine = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ic_progress_line
        )
        // The bitmap is scaled into the same horizontal span as the triangle, at the full height
        // of the view.
        canvas.drawBitmap(progressLine, null, rectF, paint)
        progressLine.recycle()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The order matters: the fill and the marker must be painted over the track.
        drawBackground(canvas)
        drawProgress(canvas)
        drawIndicator(canvas)
    }
}

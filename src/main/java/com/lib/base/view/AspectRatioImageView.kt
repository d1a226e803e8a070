/*
 * Image view whose height is derived from its measured width divided by aspectRatio. Setting the
 * ratio triggers a new layout.
 */
package com.lib.base.view

import android.content.Context
import android.util.AttributeSet

class AspectRatioImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {
    var aspectRatio = 1f
        /**
         * The JvmName keeps the generated setter from clashing with setAspectRatio on the JVM.
         */
        @JvmName("updateAspectRatio")
        set(value) {
            field = value
            requestLayout()
        }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // The width comes from the normal measure and the height spec is overridden. Width 300
        // with ratio 1.5 gives height 200.
        setMeasuredDimension(width, (width / aspectRatio).toInt())
    }

}

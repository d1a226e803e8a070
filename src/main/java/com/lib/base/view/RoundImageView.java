/*
 * Image view that clips its drawing to a rectangle with rounded corners. The radius comes from the
 * border_radius attribute and defaults to 5 pixels. onLayout caches the view size, and onDraw
 * builds the clip path from it before the image is drawn.
 */
package com.lib.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lib.base.R;

public class RoundImageView extends AppCompatImageView {
    private int cornerRadius = 5;
    float viewWidth;
    float viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips only when both sides exceed the radius. Before the first layout both sizes are 0,
        // so the image is drawn unclipped.
        if (viewWidth > cornerRadius && viewHeight > cornerRadius) {
            Path path = new Path();
            // Each corner is a quadratic curve that uses the corner point as its control point,
            // and straight edges join the corners.
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT < 18) {
            // Below API 18 the view is drawn in a software layer, where canvas clipPath is
            // supported.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_border_radius, cornerRadius);
        typedArray.recycle();
    }
}

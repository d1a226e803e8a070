/*
 * Hosts one Indicator drawable: it sizes it to the padded content area, draws it in onDraw, and
 * starts or stops its animation as the view attaches, detaches and changes visibility. The view is
 * the drawable's callback, so invalidations from the indicator redraw this view. The colour is
 * kept in a field and reapplied in setIndicator, so it holds whether it is set before or after the
 * indicator.
 */
package com.lib.base.view.aviloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lib.base.view.aviloading.indicators.BallSpinFadeLoaderIndicator;

/**
 * Shows an {@link Indicator} animation, running while the view is attached and visible.
 */
public class AVLoadingIndicatorView extends View {
    private Indicator indicator;
    /**
     * Opaque white by default; kept so a later indicator takes the same colour.
     */
    private int indicatorColor = 0xFFFFFFFF;
    private final int defaultSize;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Preferred size of 48dp in each direction, converted to px for onMeasure.
        defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        setIndicator(new BallSpinFadeLoaderIndicator());
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicator(Indicator indicator) {
        // The same instance is kept as is, without a stop and restart.
        if (this.indicator == indicator) {
            return;
        }
        if (this.indicator != null) {
            // The old indicator is detached and stopped so it no longer invalidates or animates
            // this view.
            this.indicator.setCallback(null);
            this.indicator.stop();
        }
        this.indicator = indicator;
        if (indicator != null) {
            indicator.setColor(indicatorColor);
            indicator.setCallback(this);
            updateBounds();
            // Starts at once only if the view can already be showing; otherwise onAttachedToWindow
            // or onVisibilityChanged starts it later.
            if (isAttachedToWindow() && getVisibility() == VISIBLE) {
                indicator.start();
            }
        }
        // postInvalidate queues a redraw and may be called from any thread.
        postInvalidate();
    }

    public void setIndicatorColor(@ColorInt int color) {
        this.indicatorColor = color;
        if (indicator != null) {
            indicator.setColor(color);
        }
    }

    private void updateBounds() {
        if (indicator != null) {
            // Before the first layout, width and height are 0, giving empty or negative bounds;
            // onSizeChanged sets the real ones.
            indicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without this, the view would reject the indicator's invalidation requests as coming from
        // an unknown drawable.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        if (verifyDrawable(drawable)) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives 48dp under wrap_content, capped by the AT_MOST limit, and the given
        // size under EXACTLY.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indicator != null && getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) {
            // Stopped before the detach completes so no animation keeps running for a view that is
            // off the window.
            indicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (indicator == null) {
            return;
        }
        // The visibility passed in is that of changedView, which may be an ancestor; any state
        // other than VISIBLE stops the animation.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas);
        }
    }
}

/*
 * Nested scroll view that reports when scrolling reaches the top or bottom edge. Over-scroll
 * callbacks set the atTop and atBottom flags. notifyScrollEdge passes these flags to the single
 * listener set through setScanScrollChangedListener. Below API 9, onScrollChanged derives the
 * flags from the scroll position instead.
 */
package com.lib.base.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class SmartScrollView extends NestedScrollView {

    private boolean atTop = true;
    private boolean atBottom = false;

    private ScrollEdgeListener scrollListener;

    public SmartScrollView(@NonNull Context context) {
        super(context);
    }

    private void notifyScrollEdge() {
        // When both flags are set, top wins. The listener is called again on every callback that
        // finds an edge, so it can fire many times while the view rests at that edge.
        if (atTop) {
            if (scrollListener != null) {
                scrollListener.onTop();
            }
        } else if (atBottom) {
            if (scrollListener != null) {
                scrollListener.onBottom();
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At offset 0 a vertical clamp means the top edge. At any other offset a clamp means the
        // bottom.
        if (scrollY == 0) {
            this.atTop = clampedY;
            this.atBottom = false;
        } else {
            this.atTop = false;
            this.atBottom = clampedY;
        }
        notifyScrollEdge();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (Build.VERSION.SDK_INT < 9) {
            if (getScrollY() == 0) {
                atTop = true; atBottom = false;
            } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
                atBottom = true; atTop = false;
            } else {
                atBottom = false; atTop = false;
            }

            notifyScrollEdge();
        }
    }

    public void setScanScrollChangedListener(ScrollEdgeListener listener){
        this.scrollListener = listener;
    }

    public SmartScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollEdgeListener {
        public void onTop();
        public void onBottom();
    }

}

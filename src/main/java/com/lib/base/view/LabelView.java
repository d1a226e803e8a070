/*
 * Lays children out left to right in rows, starting a new row whenever the next child would pass
 * the right padding. onMeasure measures each child, and measureContent replays the row breaking to
 * find the needed size. onLayout repeats the same breaking to place the children, so the two loops
 * must stay in step.
 */
package com.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @类名：LabelView 标签
 */
public class LabelView extends ViewGroup {
    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns {width, height}: width is the sum of all child widths, capped at the measured width;
     * height is the stacked rows plus padding. Example with no padding, width 300, children
     * 100x40, 150x40, 120x30: the first two fit (pl reaches 250), and the third wraps since 370 >
     * 300. That moves pt to 40, so height is 40 + 30 = 70.
     */
    private int[] measureContent() {
        int pl = getPaddingLeft();
        int pt = getPaddingTop();

        // Relies on super.onMeasure having already set the measured width from the spec.
        int width = getMeasuredWidth();
        int childCount = getChildCount();
        int w = 0;
        int h = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            w += cw;
            h = Math.max(h, ch);
            if (pl + cw > width - getPaddingRight()) {
                pl = getPaddingLeft();
                pt = pt + h;
                h = ch;
            }
            pl = pl + cw;
        }
        return new int[]{Math.min(width, w), pt + h + getPaddingBottom()};
    }

    private void addChildViews(List<View> childViews) {
        removeAllViews();
        for (View childView : childViews) {
            // Each child gets wrap-content params, replacing any it came with.
            addView(childView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        invalidate();
    }

    /**
     * Removal happens at once, but adding is posted to the message queue, so the children appear
     * one loop later. Each posted add clears the view first, so when two calls come before the
     * queue runs, only the last set shows.
     */
    public void setChildViews(List<View> childViews) {
        removeAllViews();
        post(() -> addChildViews(childViews));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int width = getMeasuredWidth();
        int childCount = getChildCount();
        int h = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            h = Math.max(h, ch);
            if (pl + cw > width - getPaddingRight()) {
                pl = getPaddingLeft();
                pt = pt + h;
                h = ch;
            }
            child.layout(pl, pt, pl + cw, pt + ch);
            pl = pl + cw;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is measured within this view's padding, by its own layout params.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        int[] size = measureContent();
        int maxWidth = Math.max(getSuggestedMinimumWidth(), size[0]);
        int maxHeight = Math.max(getSuggestedMinimumHeight(), size[1]);
        int realWidth = resolveSize(maxWidth, widthMeasureSpec);
        int realHeight = resolveSize(maxHeight, heightMeasureSpec);
        setMeasuredDimension(realWidth, realHeight);
    }
}

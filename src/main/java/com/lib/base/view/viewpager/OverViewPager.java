/*
 * ViewPager with two switches. When enableScroll is false, both touch hooks return false, so the
 * pager neither claims nor handles swipes and touches pass on to its pages. When selfAdapterHeight
 * is true, onMeasure forces an exact height equal to the tallest child it measures.
 */
package com.lib.base.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off, and which can size its height to its tallest page.
 */
public class OverViewPager extends ViewPager {
    private boolean enableScroll = true;
    private boolean selfAdapterHeight = false;

    public OverViewPager(@NonNull Context context) {
        super(context);
    }

    public OverViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getEnableScroll() {
        return enableScroll;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public void setSelfAdapterHeight(boolean selfAdapterHeight) {
        this.selfAdapterHeight = selfAdapterHeight;
        // Requests a layout so the new height mode takes effect at once.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (selfAdapterHeight) {
            int height = 0;
            // Every child present is measured, including any decor view; with no children the
            // height is 0.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child gets the pager's width spec and an unbounded height, so it reports
                // its natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

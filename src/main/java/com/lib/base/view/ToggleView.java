/*
 * Draws an on/off switch as a pill-shaped track with a white circular thumb, and animates the
 * thumb between its two ends. Clicks call performToggle, and setToggleAnimated asks for a given
 * state. Both post animateSlide to the main thread, which runs a 300 ms linear animation of
 * thumbX. Only at its end does it set toggled and call the listener. targetToggled records each
 * animation's goal so a repeated toggle flips relative to it, and onSizeChanged derives the track
 * and thumb geometry from the view size.
 */
package com.lib.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 自定义开关控件
 */
public class ToggleView extends View implements View.OnClickListener {

    /**
     * 画笔
     */
    private Paint paint = new Paint();
    /**
     * 宽
     */
    private float viewWidth;
    /**
     * 高
     */
    private float viewHeight;
    /**
     * 半径
     */
    private float thumbRadius;
    /**
     * 圆心x坐标
     */
    private float thumbX;
    /**
     * 打开关闭状态
     */
    private boolean toggled = false;
    /**
     * 最近一次动画的目标状态
     */
    private boolean targetToggled = false;
    /**
     * 是否可点击
     */
    private boolean enabled = true;
    /**
     * 回调
     */
    private ToggleChangeListener toggleListener;

    public ToggleView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The view registers itself as its own click handler through the superclass, so a tap runs
        // performToggle.
        super.setOnClickListener(this);
    }

    /**
     * 画背景区域
     */
    private void drawBackground(Canvas canvas) {
        if (toggled) {
            // The track color follows the settled state, so it switches only when an animation
            // finishes.
            paint.setColor(Color.parseColor("#002FA1"));
        } else {
            paint.setColor(Color.parseColor("#999999"));
        }
        RectF rect = new RectF(0, 0, viewWidth, viewHeight);
        // A corner radius of half the height rounds each short side into a semicircle.
        canvas.drawRoundRect(rect, viewHeight / 2, viewHeight / 2, paint);
    }

    /**
     * 画圆
     */
    private void drawThumb(Canvas canvas) {
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, viewHeight / 2, thumbRadius, paint);
    }

    /**
     * 不可点击
     */
    private void drawDisabledOverlay(Canvas canvas) {

        // This translucent layer is drawn last in onDraw, so it covers both the track and the
        // thumb while the view is disabled.
        if (!enabled) {
            paint.setColor(Color.parseColor("#99E9E9E9"));
            RectF rect = new RectF(0, 0, viewWidth, viewHeight);
            canvas.drawRoundRect(rect,viewHeight / 2, viewHeight / 2, paint);
        }
    }

    /**
     * 开关切换动画
     */
    private void animateToggle() {
        // Flips the goal of the latest animation rather than toggled. A second tap before the
        // first animation ends therefore requests the opposite of the first tap.
        animateSlide(!targetToggled);
    }

    /**
     * 指定开关动画
     */
    private void animateTo(boolean on) {
        animateSlide(on);
    }

    /**
     * 动画
     */
    private void animateSlide(boolean on) {

        // The thumb centre stops 4 pixels plus its radius from each side. An 80 by 40 view has a
        // radius of 16, so the thumb moves between 20 and 60.
        float offStart = thumbRadius + 4;
        float onEnd = viewWidth - thumbRadius - 4;
        targetToggled = on;

        ValueAnimator anim;

        if (on) {
            anim = ValueAnimator.ofFloat( offStart, onEnd);
        } else {
            anim = ValueAnimator.ofFloat( onEnd, offStart);
        }

        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(300);

        anim.addUpdateListener(animation -> {
            thumbX = (Float) animation.getAnimatedValue();
            invalidate();

            // toggled and the listener change only at fraction 1. For the 300ms before that,
            // getToggle returns the old state.
            if (animation.getAnimatedFraction() == 1f) {
                toggled = on;
                if (toggleListener != null) {
                    toggleListener.onToggleChanged(on);
                }
            }
        });

        anim.start();
    }

    /**
     * 是否可点击
     */
    public boolean isToggleEnabled() {
        return enabled;
    }

    /**
     * 获取状态
     */
    public boolean getToggle() {
        return toggled;
    }

    public void performToggle() {

        if (!enabled) {
            return;
        }

        // Runs only when called on the main thread, compared by thread name, and defers the
        // animation to a posted runnable. From any other thread the call does nothing.
        if (Thread.currentThread().getName().equals(Looper.getMainLooper().getThread().getName())) {
            this.post(() -> {
                animateToggle();
            });
        }
    }

    public void setToggleAnimated(boolean on) {

        if (!enabled) {
            return;
        }

        if (Thread.currentThread().getName().equals(Looper.getMainLooper().getThread().getName())) {
            this.post(() -> {
                animateTo(on);
            });
        }
    }

    @Override
    public void onClick(View v) {
        performToggle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawThumb(canvas);
        drawDisabledOverlay(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Leaves 4 pixels between the thumb and the track's top and bottom.
        thumbRadius = (float) viewHeight / 2 - 4;
        // A size change puts the thumb at the end that matches toggled.
        thumbX = toggled ? viewWidth - thumbRadius - 4 : thumbRadius + 4;
    }

    /**
     * 设置是否可点击
     */
    public void setEnable(boolean enabled) {
        // This flag is separate from View.setEnabled. Only the overlay and the early returns in
        // performToggle and setToggleAnimated read it.
        this.enabled = enabled;
        invalidate();
    }

    /**
     * 设置开关回调
     */
    public void setToggleChangeListener(ToggleChangeListener listener) {
        this.toggleListener = listener;
    }

    public interface ToggleChangeListener {
        void onToggleChanged(boolean isToggled);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}

/*
 * Animates a split-flap turn between the top two children: the last child is the front layer, the
 * one below it is the behind layer. startFlip runs a value animator from 1 to 0. Its listener sets
 * the flipping flag, stores each value in flipProgress and invalidates, then calls finishFlip when
 * the animation ends. While flipping, drawChild clips the front layer to the upper half and
 * dispatchDraw paints a rotating half-height strip cut from the layers' drawing caches. finishFlip
 * then reorders the children so the behind layer becomes the front.
 */
package com.lib.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lib.base.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @类名：FlipBoardView 翻转卡片视图
 */
public class FlipBoardView extends FrameLayout {
    private View behindLayer;
    private Rect lowerRect;
    private Rect upperRect;
    private View frontLayer;
    private Bitmap flipBitmap;
    private Paint flipPaint;
    private ValueAnimator flipAnimator;
    private FlipAnimationListener flipAnimatorListener;
    /**
     * Held weakly, so the view never keeps its listener alive; the caller must hold its own
     * reference or the callbacks stop once it is collected.
     */
    private WeakReference<FlipListener> flipListener;

    private Camera camera;
    private boolean initialized;
    private boolean flipping;
    private boolean locked;
    /**
     * Runs from 1 down to 0 during a flip; drawFlip treats 0.5 and above as the first half of the
     * turn and below 0.5 as the second half.
     */
    private volatile float flipProgress;

    @SuppressWarnings("rawtypes")
    public FlipBoardView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Animation length in milliseconds, read from FlipClock_duration only when that attribute is
     * present; otherwise it stays 0 until setDuration is called.
     */
    private int duration;

    @SuppressWarnings({"deprecation"})
    public FlipBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings({"deprecation", "rawtypes"})
    public FlipBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FlipClock);
        boolean hasDuration = a.hasValue(R.styleable.FlipClock_duration);
        if (hasDuration) {
            duration = a.getInt(R.styleable.FlipClock_duration, 300);
        }
        a.recycle();
        camera = new Camera();
        // initFlip passes duration to the animator, so it must run after the attribute is read.
        initFlip();
    }

    /**
     * Moves the behind layer to the top and the old front layer to the bottom, keeping the other
     * children in order between them. Example: [A, B, C] with B behind and C in front becomes [C,
     * A, B], so B is the new front and A the new behind; with only [B, C] the two swap roles.
     */
    private void cycleLayers() {
        List<View> animViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != behindLayer && child != frontLayer) {
                animViews.add(getChildAt(i));
            }
        }
        removeAllViews();
        addView(frontLayer);
        for (int i = 0; i < animViews.size(); i++) {
            addView(animViews.get(i));
        }
        addView(behindLayer);
        frontLayer = behindLayer;
        behindLayer = findBehindLayer();
    }

    /**
     * The strip is cut at full width and half height and drawn at the canvas top. The pre- and
     * post-translate put the rotation pivot at (w, h), the view's horizontal center line, which
     * acts as the hinge. The turn is progress times -180 degrees: -180 at progress 1, -90
     * (edge-on) at 0.5, 0 at the end.
     */
    private void drawFlip(Canvas canvas) {
        Bitmap bitmap;
        float w = lowerRect.right / 2f;
        float h = getHeight() / 2f;
        Matrix flipMatrix = new Matrix();
        // First half: the strip is the front layer's lower half, mirrored by a 180-degree camera
        // turn while it is cut, so the progress turn below does not show it inverted.
        if (flipProgress >= 0.5F) {
            camera.save();
            camera.rotateX(180);
            camera.getMatrix(flipMatrix);
            camera.restore();
            bitmap = frontLayer.getDrawingCache(true);
            // Skips the frame when the cut would run past the cached bitmap's width, where
            // createBitmap would throw.
            if (lowerRect.left + lowerRect.right > bitmap.getWidth()) {
                return;
            }
            flipBitmap = Bitmap.createBitmap(bitmap, lowerRect.left, lowerRect.top, lowerRect.right, lowerRect.bottom - lowerRect.top, flipMatrix, false);
            flipMatrix.reset();
        } else {
            // Second half: the strip is the behind layer's upper half, turning from edge-on at 0.5
            // to flat over the upper half at 0.
            bitmap = behindLayer.getDrawingCache(true);
            if (lowerRect.left + lowerRect.right > bitmap.getWidth()) {
                return;
            }
            flipBitmap = Bitmap.createBitmap(bitmap, upperRect.left, upperRect.top, upperRect.right, upperRect.bottom - upperRect.top);
        }
        camera.save();
        camera.rotateX(flipProgress * -180f);
        camera.getMatrix(flipMatrix);
        camera.restore();
        flipMatrix.preTranslate(-w, -h);
        flipMatrix.postTranslate(w, h);
        canvas.drawBitmap(flipBitmap, flipMatrix, flipPaint);
        // A fresh strip is cut each frame and recycled right after drawing, so no bitmap is held
        // between frames.
        flipBitmap.recycle();
        flipBitmap = null;
    }

    private void initFlip() {
        flipPaint = new Paint();
        flipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        flipAnimatorListener = new FlipAnimationListener();
        flipAnimator = new ValueAnimator();
        flipAnimator.setDuration(duration);
        flipAnimator.setFloatValues(1f, 0f);
        flipAnimator.addUpdateListener(flipAnimatorListener);
        flipAnimator.addListener(flipAnimatorListener);
    }

    private View findBehindLayer() {
        if (!hasChildren()) {
            return null;
        }
        if (getLayerCount() < 2) {
            return null;
        }
        return getChildAt(getLayerCount() - 2);
    }

    private View findFrontLayer() {
        if (!hasChildren()) {
            return null;
        }
        return getChildAt(getLayerCount() - 1);
    }

    @Override
    public void addView(View child, int index,
                        android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every added child, including those re-added by cycleLayers, gets a drawing cache, which
        // drawFlip cuts the flap from.
        child.setDrawingCacheEnabled(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the flap lands on top; any exception from drawFlip is
        // dropped and that frame shows only the children.
        super.dispatchDraw(canvas);
        if (isFlipActive()) {
            try {
                drawFlip(canvas);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn;
        // During a flip the front layer's lower half appears only as the moving flap, so the
        // behind layer shows in the lower half around it.
        if (isFlipActive() && child == frontLayer) {
            canvas.save();
            canvas.clipRect(upperRect);
            drawn = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
        } else {
            drawn = super.drawChild(canvas, child, drawingTime);
        }
        return drawn;
    }

    public void destroyCaches() {
        frontLayer.destroyDrawingCache();
        behindLayer.destroyDrawingCache();
    }

    /**
     * Returns false without starting when a flip is already running or there are fewer than two
     * children; the flipping flag is only set by the animator's start callback.
     */
    public boolean startFlip() {
        if (isFlipActive() || !hasTwoLayers()) {
            return false;
        }
        flipAnimator.start();
        return true;
    }

    public View getBehindLayer() {
        return behindLayer;
    }

    public View getFrontLayer() {
        return frontLayer;
    }

    public int getLayerCount() {
        return getChildCount();
    }

    public boolean hasChildren() {
        return getChildCount() > 0;
    }

    public boolean hasTwoLayers() {
        return hasChildren() && getLayerCount() >= 2;
    }

    public boolean isFlipActive() {
        return flipping && hasTwoLayers();
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * After cycling, the caches are dropped so the next flip cuts fresh ones from the new front
     * and behind layers. The listener hears onFlipEnd after the order has changed.
     */
    void finishFlip() {
        if (isLocked()) {
            return;
        }
        if (hasTwoLayers()) {
            cycleLayers();
            destroyCaches();
        }
        FlipListener listener = flipListener != null ? flipListener.get() : null;
        if (listener != null)
            listener.onFlipEnd(this);
        refresh();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Layers are captured once, on the first layout, and onFlipReady fires only then; children
        // added later become layers only through cycleLayers.
        if (!initialized) {
            lowerRect = new Rect();
            upperRect = new Rect();
            frontLayer = findFrontLayer();
            behindLayer = findBehindLayer();
            initialized = true;
            FlipListener listener = flipListener != null ? flipListener.get() : null;
            if (listener != null) {
                listener.onFlipReady(this);
            }
        }
        // The halves are recomputed on every layout; with height 101 the upper half is 0..50 and
        // the lower 50..101.
        lowerRect.set(0, getHeight() / 2, getWidth(), getHeight());
        upperRect.set(0, 0, getWidth(), getHeight() / 2);
        super.onLayout(changed, left, top, right, bottom);
    }

    public void refresh() {
        invalidate();
        requestLayout();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        flipAnimator.setDuration(this.duration);
    }

    public void setFlipListener(FlipListener flipListener) {
        if (flipListener != null)
            this.flipListener = new WeakReference<>(flipListener);
    }

    public void setFlipping(boolean flipping) {
        this.flipping = flipping;
    }

    public interface FlipListener {

        /**
         * called when flip animation ends
         */
        void onFlipEnd(FlipBoardView view);

        /**
         * called when animation updates and flip progress changes
         */
        void onFlipProgress(FlipBoardView view, float progress);

        /**
         * called on the first layout pass, use it to perform actions on
         * ready flip board
         */
        void onFlipReady(FlipBoardView view);
    }

    class FlipAnimationListener extends AnimatorListenerAdapter implements
            ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationEnd(Animator animator) {
            setFlipping(false);
            finishFlip();
        }


        @Override
        public void onAnimationStart(Animator animator) {
            setFlipping(true);
        }

        @SuppressWarnings("unused")
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            flipProgress = (Float) animator.getAnimatedValue();
            FlipListener listener = flipListener != null ? flipListener.get() : null;
            if (listener != null) {
                listener.onFlipProgress(FlipBoardView.this,
                        flipProgress);
            }
            invalidate();
        }
    }
}

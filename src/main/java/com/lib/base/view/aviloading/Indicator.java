/*
 * Base for looping loading drawables: a subclass draws one frame in draw(Canvas, Paint) and builds
 * its animators in onCreateAnimators, which start calls only the first time. Each animator updates
 * subclass fields through its own listener. start also attaches one shared listener to each
 * animator that invalidates the drawable, so every animation frame leads to a redraw with the
 * shared anti-aliased paint. stop detaches that listener and ends each animator, and the list is
 * kept, so a later start reuses it.
 */
package com.lib.base.view.aviloading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * A looping loading animation drawn as a drawable; subclasses draw one frame and build their
 * animators.
 */
public abstract class Indicator extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<ValueAnimator> animators;
    /**
     * Kept in a field so stop can remove exactly the listener that start added; a new lambda on
     * each call would not match.
     */
    private final ValueAnimator.AnimatorUpdateListener invalidateListener = a -> invalidateSelf();
    private int alpha = 255;

    public Indicator() {
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        draw(canvas, paint);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    protected int getWidth() {
        return getBounds().width();
    }

    protected int getHeight() {
        return getBounds().height();
    }

    @Override
    public void start() {
        if (animators == null) {
            animators = onCreateAnimators();
        }
        // While any animator is running, start does nothing, so the invalidate listener is never
        // added twice.
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : animators) {
            animator.addUpdateListener(invalidateListener);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animators == null) {
            return;
        }
        for (ValueAnimator animator : animators) {
            animator.removeUpdateListener(invalidateListener);
            // end() sets each animator to its last value, and the subclass listeners, still
            // attached, copy it into their fields; nothing redraws here because the invalidate
            // listener is already gone.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }
}

/*
 * Draws eight dots spaced evenly on a ring, each with its own scale and alpha slot.
 * onCreateAnimators makes two repeating one-second animators per dot, sixteen in all, and their
 * listeners write that dot's slots. draw reads the slots on every frame.
 */
package com.lib.base.view.aviloading.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lib.base.view.aviloading.Indicator;

import java.util.ArrayList;

/**
 * Eight dots on a circle, each fading and shrinking in turn.
 */
public class BallSpinFadeLoaderIndicator extends Indicator {
    private static final int COUNT = 8;
    private final float[] scales = new float[COUNT];
    private final int[] alphas = new int[COUNT];

    public BallSpinFadeLoaderIndicator() {
        for (int i = 0; i < COUNT; i++) {
            scales[i] = 1f;
            alphas[i] = 255;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The dot radius is a tenth of the width, and the ring is pulled in by one radius so the
        // dots stay inside; a width of 100 gives radius 10 and ring 40.
        float radius = getWidth() / 10f;
        float ring = getWidth() / 2f - radius;
        for (int i = 0; i < COUNT; i++) {
            // Dot i sits at i times 45 degrees, starting at 3 o'clock and going clockwise because
            // canvas y grows downward.
            double angle = Math.PI * 2 * i / COUNT;
            float x = (float) (getBounds().centerX() + ring * Math.cos(angle));
            float y = (float) (getBounds().centerY() + ring * Math.sin(angle));
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(x, y, radius * scales[i], paint);
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            final int index = i;
            ValueAnimator scale = ValueAnimator.ofFloat(1f, 0.4f, 1f);
            scale.setDuration(1000);
            scale.setRepeatCount(ValueAnimator.INFINITE);
            // Each dot starts 120 ms after the one before it, so dot 7 begins at 840 ms and the
            // dip travels round the ring.
            scale.setStartDelay(i * 120L);
            scale.addUpdateListener(a -> scales[index] = (float) a.getAnimatedValue());
            // Alpha dips from full 255 to 77 and back within each second.
            ValueAnimator alpha = ValueAnimator.ofInt(255, 77, 255);
            alpha.setDuration(1000);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            alpha.setStartDelay(i * 120L);
            alpha.addUpdateListener(a -> alphas[index] = (int) a.getAnimatedValue());
            animators.add(scale);
            animators.add(alpha);
        }
        return animators;
    }
}

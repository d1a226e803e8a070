/*
 * Draws two concentric pairs of stroked arcs around the centre of the bounds: the outer pair is
 * turned by degrees, the inner pair by its negative, and both are scaled by scale.
 * onCreateAnimators builds two repeating one-second animators whose listeners write scale (1 to
 * 0.6 and back) and degrees (0 to 360). Those listeners are added before the base class's redraw
 * listener, so each redraw sees the new values.
 */
package com.lib.base.view.aviloading.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lib.base.view.aviloading.Indicator;

import java.util.ArrayList;

/**
 * Two arcs, an outer and an inner one, turning in opposite directions while they pulse.
 */
public class BallClipRotateMultipleIndicator extends Indicator {
    private float scale = 1f;
    private float degrees;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        float x = getBounds().centerX();
        float y = getBounds().centerY();
        // Leaves a 4 px margin inside the smaller side; bounds of 100x100 give an outer radius of
        // 46 and an inner radius of 23.
        float outer = Math.min(getWidth(), getHeight()) / 2f - 4;
        float inner = outer / 2f;

        canvas.save();
        canvas.translate(x, y);
        // Scaling the canvas also thins the stroke: at scale 0.6 the 3 px width draws as 1.8 px.
        canvas.scale(scale, scale);
        canvas.rotate(degrees);
        RectF outerRect = new RectF(-outer, -outer, outer, outer);
        // Canvas angles start at 3 o'clock and run clockwise, so these two arcs cover the left and
        // right quarters, and the inner arcs below cover the top and bottom.
        canvas.drawArc(outerRect, 135, 90, false, paint);
        canvas.drawArc(outerRect, -45, 90, false, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        canvas.rotate(-degrees);
        RectF innerRect = new RectF(-inner, -inner, inner, inner);
        canvas.drawArc(innerRect, 225, 90, false, paint);
        canvas.drawArc(innerRect, 45, 90, false, paint);
        canvas.restore();
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.6f, 1f);
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.addUpdateListener(a -> scale = (float) a.getAnimatedValue());
        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0, 180, 360);
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.addUpdateListener(a -> degrees = (float) a.getAnimatedValue());
        animators.add(scaleAnim);
        animators.add(rotateAnim);
        return animators;
    }
}

/*
 * Draws a thin bar split at progress/max: the reached segment, then the integer percentage text,
 * then the unreached segment in whatever space is left. setMax and setProgress keep max positive
 * and progress within 0..max, so the divisions in onDraw never divide by zero. The bar is 2dp
 * tall, the text is 10sp, and the colors come from the module's resources.
 */
package com.dorvirex.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal download bar with the percentage written after the reached part.
 */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at construction; onMeasure uses it as a lower bound on the height.
     */
    private final float barHeight;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        reachedPaint.setColor(getResources().getColor(R.color.sdk_accent));
        unreachedPaint.setColor(getResources().getColor(R.color.sdk_progress_unreached));
        textPaint.setColor(getResources().getColor(R.color.sdk_accent));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A non-positive value is ignored, so max stays at least 1.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps the value: -5 becomes 0, and 150 with max 100 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the larger of the bar and one text line, plus vertical padding. The
        // width always takes the size from the spec.
        int height = (int) Math.max(barHeight, textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses integer division, so progress 37 of max 200 shows "18%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        // The track length leaves out the text width, so at 100% the label ends at the right
        // padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float reachedEnd = getPaddingLeft() + width * progress / max;
        float centerY = getHeight() / 2f;
        canvas.drawRect(getPaddingLeft(), centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        // The text starts where the reached segment ends. Subtracting half of descent plus ascent
        // centers the glyphs vertically on centerY.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = reachedEnd + textWidth;
        // Skipped when the label already reaches the right padding, for example at 100%.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, getWidth() - getPaddingRight(), centerY + barHeight / 2, unreachedPaint);
        }
    }
}

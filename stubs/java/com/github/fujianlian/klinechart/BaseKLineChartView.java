// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// a small chart view that draws the points its adapter holds (a close-price line over the whole
// width, or candles at a readable width from the newest at the right edge, with MA5/MA10), a grid
// and price labels; dragging scrolls back (at the oldest it asks for more), pinching scales the
// candles, a long press selects the nearest point.
// Only the members the market screens call; written from the callers.
package com.github.fujianlian.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.fujianlian.klinechart.draw.Status;

import java.util.Date;

/**
 * Draws the adapter's points as a close-price line, or as candles with MA5 and MA10 paths, over a
 * grid with max, min, first-date and last-date labels, scaling prices to the visible points only.
 * Dragging changes scrolled, pinching changes zoom within 0.5 to 3, and a long press selects by x
 * until the finger lifts. Scrolled counts slots left of the right edge, so step, x and select must
 * agree on it. The library also draws volume and indicator sub-charts; this stub draws only the
 * main chart, and with any status but MA the candles get no indicator lines.
 */
public class BaseKLineChartView extends View {

    /** Long-press state listener. */
    public interface c_2 {
        void a(boolean isLongPress);
    }

    /** Selected-point listener: the chart, the point (f.c_2) and its index. */
    public interface d_2 {
        void a(BaseKLineChartView chart, Object point, int index);
    }

    protected com.github.fujianlian.klinechart.c_2 adapter;
    private final Runnable dataObserver = this::invalidate;
    protected int gridRows = 4;
    protected int gridColumns = 4;
    protected boolean mainDrawLine;
    protected Status status = Status.MA;
    protected com.github.fujianlian.klinechart.g.a dateTimeFormatter = new com.github.fujianlian.klinechart.g.b();
    private int selectedYLineColor = Color.LTGRAY;
    private int selectedXLineColor = Color.LTGRAY;
    private int selectPointColor = Color.GRAY;
    private int mTextColor = Color.GRAY;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean longPress;
    private int selectedIndex = -1;
    private c_2 longPressListener;
    private d_2 selectedListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /** Width of a candle's slot at zoom 1: 6 dp. */
    private final float pointWidth;
    private float zoom = 1f;
    /** How many slots the newest point is scrolled left of the right edge. */
    protected float scrolled;

    public BaseKLineChartView(Context context) {
        this(context, null);
    }

    public BaseKLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseKLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);
        linePaint.setStrokeWidth(3f);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(24f);
        textPaint.setColor(mTextColor);
        pointWidth = 6f * context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging to the right shows older points; past the oldest it asks for the points before it.
                int count = adapter == null ? 0 : adapter.getCount();
                if (longPress || count == 0 || Math.abs(distanceX) <= Math.abs(distanceY)) {
                    return true;
                }
                float most = Math.max(0f, count - getWidth() / step(count));
                if (distanceX < 0 && scrolled >= most) {
                    onDragTowardsStart();
                }
                scrolled = Math.max(0f, Math.min(most, scrolled - distanceX / step(count)));
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPress = true;
                select(e.getX());
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(0.5f, Math.min(3f, zoom * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    /** Slot width of a point: a line spreads all its points over the width; candles keep a readable width. */
    private float step(int count) {
        return mainDrawLine ? (float) getWidth() / count : pointWidth * zoom;
    }

    /** Centre of the point at index, the newest at the right edge less the scrolled slots. */
    private float x(int index, int count) {
        return getWidth() - (count - 1 - index + 0.5f - scrolled) * step(count);
    }

    public void setAdapter(com.github.fujianlian.klinechart.c_2 adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(dataObserver);
        }
        invalidate();
    }

    public com.github.fujianlian.klinechart.c_2 getAdapter() {
        return adapter;
    }

    public void setGridRows(int rows) {
        gridRows = Math.max(1, rows);
        invalidate();
    }

    public void setGridColumns(int columns) {
        gridColumns = Math.max(1, columns);
        invalidate();
    }

    public void setGridLineColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public int getSelectedYLineColor() {
        return selectedYLineColor;
    }

    public void setSelectedYLineColor(int color) {
        selectedYLineColor = color;
    }

    public int getSelectedXLineColor() {
        return selectedXLineColor;
    }

    public void setSelectedXLineColor(int color) {
        selectedXLineColor = color;
    }

    public int getSelectPointColor() {
        return selectPointColor;
    }

    public void setSelectPointColor(int color) {
        selectPointColor = color;
    }

    public int getMTextColor() {
        return mTextColor;
    }

    public void setMTextColor(int color) {
        mTextColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    public void setDateTimeFormatter(com.github.fujianlian.klinechart.g.a formatter) {
        dateTimeFormatter = formatter;
        invalidate();
    }

    public void setOnSelectedChangedListener(d_2 listener) {
        selectedListener = listener;
    }

    public void setOnLongPressStatusListener(c_2 listener) {
        longPressListener = listener;
    }

    /** Whether a long press is in progress. */
    public boolean P() {
        return longPress;
    }

    /** Index of the selected point, -1 for none. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (longPress) {
                    select(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (longPress) {
                    longPress = false;
                    selectedIndex = -1;
                    invalidate();
                    if (longPressListener != null) {
                        longPressListener.a(false);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Called while the user drags towards the oldest points. */
    protected void onDragTowardsStart() {
    }

    private void select(float x) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || getWidth() == 0) {
            return;
        }
        int index = Math.max(0, Math.min(count - 1, (int) Math.floor(count - scrolled - (getWidth() - x) / step(count))));
        if (index != selectedIndex) {
            selectedIndex = index;
            invalidate();
            if (selectedListener != null) {
                selectedListener.a(this, adapter.getItem(index), index);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float textHeight = textPaint.getTextSize() + 8f;
        float chartHeight = getHeight() - textHeight;
        if (width <= 0 || chartHeight <= 0) {
            return;
        }
        for (int row = 0; row <= gridRows; row++) {
            float y = chartHeight * row / gridRows;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        for (int column = 0; column <= gridColumns; column++) {
            float x = width * column / gridColumns;
            canvas.drawLine(x, 0, x, chartHeight, gridPaint);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float step = step(count);
        scrolled = Math.max(0f, Math.min(Math.max(0f, count - width / step), scrolled));
        // only the points in view, and one either side
        int first = Math.max(0, (int) Math.floor(count - 1 - scrolled - width / step));
        int last = Math.min(count - 1, (int) Math.ceil(count - 1 - scrolled));
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = first; i <= last; i++) {
            com.github.fujianlian.klinechart.d_2 point = adapter.getItem(i);
            max = Math.max(max, mainDrawLine ? point.e : Math.max(point.c, point.e));
            min = Math.min(min, mainDrawLine ? point.e : Math.min(point.d, point.e));
        }
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        float scale = chartHeight / (max - min);
        if (mainDrawLine) {
            Path path = new Path();
            for (int i = first; i <= last; i++) {
                float x = x(i, count);
                float y = (max - adapter.getItem(i).e) * scale;
                if (i == first) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.rgb(0x00, 0x2F, 0xA1));
            canvas.drawPath(path, linePaint);
        } else {
            for (int i = first; i <= last; i++) {
                com.github.fujianlian.klinechart.d_2 point = adapter.getItem(i);
                float x = x(i, count);
                linePaint.setColor(point.e >= point.b ? Color.rgb(0x16, 0xB1, 0x7C) : Color.rgb(0xFF, 0x41, 0x41));
                linePaint.setStyle(Paint.Style.FILL);
                canvas.drawLine(x, (max - point.c) * scale, x, (max - point.d) * scale, linePaint);
                float top = (max - Math.max(point.b, point.e)) * scale;
                float bottom = Math.max(top + 1f, (max - Math.min(point.b, point.e)) * scale);
                canvas.drawRect(x - step * 0.35f, top, x + step * 0.35f, bottom, linePaint);
            }
            if (status == Status.MA) {
                drawAverage(canvas, first, last, count, max, scale, true);
                drawAverage(canvas, first, last, count, max, scale, false);
            }
        }
        canvas.drawText(String.valueOf(max), 4f, textPaint.getTextSize(), textPaint);
        canvas.drawText(String.valueOf(min), 4f, chartHeight - 4f, textPaint);
        if (dateTimeFormatter != null) {
            canvas.drawText(dateTimeFormatter.a(new Date(adapter.getItem(first).a)), 4f, getHeight() - 4f, textPaint);
            String newest = dateTimeFormatter.a(new Date(adapter.getItem(last).a));
            canvas.drawText(newest, width - textPaint.measureText(newest) - 4f, getHeight() - 4f, textPaint);
        }
        if (selectedIndex >= 0 && selectedIndex < count) {
            float x = x(selectedIndex, count);
            float y = (max - adapter.getItem(selectedIndex).e) * scale;
            selectPaint.setColor(selectedYLineColor);
            canvas.drawLine(x, 0, x, chartHeight, selectPaint);
            selectPaint.setColor(selectedXLineColor);
            canvas.drawLine(0, y, width, y, selectPaint);
            selectPaint.setColor(selectPointColor);
            canvas.drawCircle(x, y, 6f, selectPaint);
        }
    }

    private void drawAverage(Canvas canvas, int first, int last, int count, float max, float scale, boolean ma5) {
        Path path = new Path();
        for (int i = first; i <= last; i++) {
            com.github.fujianlian.klinechart.d_2 point = adapter.getItem(i);
            float value = ma5 ? point.ma5 : point.ma10;
            float x = x(i, count);
            float y = (max - value) * scale;
            if (i == first) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ma5 ? Color.rgb(0xDA, 0x8A, 0xE5) : Color.rgb(0x39, 0xB0, 0xE8));
        canvas.drawPath(path, linePaint);
    }
}

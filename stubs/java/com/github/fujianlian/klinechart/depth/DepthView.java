// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// a depth chart: cumulative bid volume (green, left) and ask volume (red, right) by price.
// Only the members the market screens call; written from the callers.
package com.github.fujianlian.klinechart.depth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills the bids as an area over the left half and the asks over the right half, each starting at
 * the centre and stepping outward one equal step per level, with the highest bid and lowest ask
 * nearest the middle. The height at each step is the running volume, scaled so the larger side's
 * total reaches the top. The detail titles and show flags are only stored, and nothing here draws
 * axes or labels.
 */
public class DepthView extends View {
    private final List<a> buys = new ArrayList<>();
    private final List<a> sells = new ArrayList<>();
    private String detailPriceTitle = "";
    private String detailVolumeTitle = "";
    private boolean showDetailLine;
    private boolean showDetailSingleClick;
    private boolean showDetailLongPress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DepthView(Context context) {
        this(context, null);
    }

    public DepthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDetailPriceTitle(String title) {
        detailPriceTitle = title;
    }

    public void setDetailVolumeTitle(String title) {
        detailVolumeTitle = title;
    }

    public void setShowDetailLine(boolean show) {
        showDetailLine = show;
    }

    public void setShowDetailSingleClick(boolean show) {
        showDetailSingleClick = show;
    }

    public void setShowDetailLongPress(boolean show) {
        showDetailLongPress = show;
    }

    public void setBuyDataList(List<? extends a> list) {
        buys.clear();
        if (list != null) {
            buys.addAll(list);
        }
        invalidate();
    }

    public void setSellDataList(List<? extends a> list) {
        sells.clear();
        if (list != null) {
            sells.addAll(list);
        }
        invalidate();
    }

    public List<a> getBuyDataList() {
        return Collections.unmodifiableList(buys);
    }

    public List<a> getSellDataList() {
        return Collections.unmodifiableList(sells);
    }

    /** Releases the data the view holds. */
    public void e() {
        buys.clear();
        sells.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0 || (buys.isEmpty() && sells.isEmpty())) {
            return;
        }
        double maxVolume = Math.max(cumulative(buys), cumulative(sells));
        if (maxVolume <= 0) {
            return;
        }
        float half = getWidth() / 2f;
        drawSide(canvas, sortedByPrice(buys, false), 0f, half, maxVolume, Color.rgb(0x16, 0xB1, 0x7C), true);
        drawSide(canvas, sortedByPrice(sells, true), half, half, maxVolume, Color.rgb(0xFF, 0x41, 0x41), false);
    }

    private static double cumulative(List<a> list) {
        double sum = 0;
        for (a level : list) {
            sum += level.volume;
        }
        return sum;
    }

    private static List<a> sortedByPrice(List<a> list, boolean ascending) {
        List<a> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (x, y) -> ascending ? Double.compare(x.price, y.price) : Double.compare(y.price, x.price));
        return sorted;
    }

    private void drawSide(Canvas canvas, List<a> levels, float left, float width, double maxVolume, int color, boolean fromRight) {
        if (levels.isEmpty()) {
            return;
        }
        Path path = new Path();
        float height = getHeight();
        float step = width / levels.size();
        double sum = 0;
        float startX = fromRight ? left + width : left;
        path.moveTo(startX, height);
        for (int i = 0; i < levels.size(); i++) {
            sum += levels.get(i).volume;
            float x = fromRight ? left + width - step * (i + 1) : left + step * (i + 1);
            float y = (float) (height - height * sum / maxVolume);
            path.lineTo(x, y);
        }
        path.lineTo(fromRight ? left : left + width, height);
        path.close();
        paint.setColor(color);
        paint.setAlpha(96);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }
}

// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// the K-line view with its loading / load-more state. Only the members the market screens call.
package com.github.fujianlian.klinechart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.fujianlian.klinechart.draw.Status;

public class KLineChartView extends BaseKLineChartView {

    /** Asked for older points when the chart is scrolled to its start. */
    public interface a {
        void a(KLineChartView view);
    }

    private a refreshListener;
    private boolean loading = true;
    private boolean loadMoreEnd;
    private boolean refreshing;

    public KLineChartView(Context context) {
        super(context);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshListener(a listener) {
        refreshListener = listener;
    }

    /** true: close-price line; false: candles. */
    public void setMainDrawLine(boolean line) {
        mainDrawLine = line;
        invalidate();
    }

    /** Which indicator the main chart draws. */
    public void r(Status status) {
        this.status = status;
        invalidate();
    }

    /** Loading finished: hide the loading state. */
    public void Z() {
        loading = false;
        invalidate();
    }

    /** A new series: allow loading older points again, and show the newest. */
    public void S() {
        loadMoreEnd = false;
        scrolled = 0f;
        invalidate();
    }

    /** No older points: stop asking for them. */
    public void d0() {
        refreshing = false;
        loadMoreEnd = true;
    }

    /** Older points arrived. */
    public void c0() {
        refreshing = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadMoreEnd() {
        return loadMoreEnd;
    }

    @Override
    protected void onDragTowardsStart() {
        requestOlderPoints();
    }

    /** Asks the listener for older points unless it is asking already or there are none. */
    public void requestOlderPoints() {
        if (refreshListener != null && !refreshing && !loadMoreEnd) {
            refreshing = true;
            refreshListener.a(this);
        }
    }
}

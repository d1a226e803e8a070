// Stand-in for the 2.x load-more footer of the RecyclerView adapter helper library: one layout with
// a loading, a failed and an end view, of which the current state shows one.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /** Builds the footer view; the default inflates getLayoutId(). */
    public View createView(ViewGroup parent) {
        // createView is this stub's own hook. In the library the adapter itself inflates
        // getLayoutId(), so a footer cannot build its view in code there.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, true, false, false);
                break;
            case STATUS_FAIL:
                show(holder, false, true, false);
                break;
            case STATUS_END:
                show(holder, false, false, !mLoadMoreEndGone);
                break;
            default:
                show(holder, false, false, false);
                break;
        }
    }

    private void show(BaseViewHolder holder, boolean loading, boolean fail, boolean end) {
        setVisible(holder.getView(getLoadingViewId()), loading);
        setVisible(holder.getView(getLoadFailViewId()), fail);
        if (getLoadEndViewId() != 0) {
            setVisible(holder.getView(getLoadEndViewId()), end);
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Not in the library, whose adapter retries on a tap anywhere on the failed footer. Here only
     * the view with this id retries.
     */
    public @IdRes int getLoadFailViewIdForClick() {
        return getLoadFailViewId();
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}

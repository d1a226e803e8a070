/*
 * Supplies the load-more footer for the guessing list: the layout to inflate and the ids of its
 * loading, failed and ended sub-views.
 */
package com.dorvirex.my.ui.guessing;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorvirex.my.R;

public final class GuessingLoadMoreView extends LoadMoreView {
    @Override public int getLayoutId() {
        return R.layout.module_my_tlbc_guessing_view_load_more;
    }

    /**
     * Each id returned here must exist inside the layout from getLayoutId.
     */
    @Override protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}

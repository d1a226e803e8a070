/*
 * Adapts a SmartRefreshLayout to the RefreshView interface. The constructor uses the given layout
 * or builds a full-size one, and configure then applies a fixed header and look. The other methods
 * forward to the layout, and the listener adapter drops the layout argument so callers get a plain
 * onRefresh.
 */
package com.lib.base.base.refresh

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.ColorRes

import com.lib.base.R
import com.scwang.smartrefresh.header.BezierCircleHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

class RefreshDelegateImpl : RefreshView {
    private val mRefreshLayout: RefreshLayout

    constructor(context: Context) : this(context, null)

    constructor(context: Context, refreshLayout: RefreshLayout?) {
        // Params are set only on a layout built here; a layout passed in keeps its own.
        mRefreshLayout = refreshLayout ?: SmartRefreshLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // It is always called with refresh on and load-more off, so the auto-load-more branch runs
        // and the footer settings below are skipped.
        configure(context, true, false)
    }

    enum class RefreshStyle

    // Applies the bezier header and the base settings; the flags select the refresh/load-more extras
    private fun configure(context: Context, refreshEnabled: Boolean, loadMoreEnabled: Boolean) {
        mRefreshLayout.setRefreshHeader(BezierCircleHeader(context))
        // Finger movement is scaled by 0.7, so a 100 px pull moves the header about 70 px, and the
        // rebound takes 300 ms.
        mRefreshLayout.setEnableRefresh(refreshEnabled)
            .setEnableLoadMore(loadMoreEnabled)
            .setHeaderHeight(60f)
            .setPrimaryColorsId(R.color.lib_base_background, R.color.lib_base_app_002FA1)
            .setDragRate(0.7f)
            .setReboundDuration(300)
            .setEnableHeaderTranslationContent(true)
            .setEnableOverScrollBounce(true)

        if (refreshEnabled) {
            mRefreshLayout.setEnableAutoLoadMore(true)
                .setEnablePureScrollMode(false)
        } else {
            mRefreshLayout.setEnableOverScrollDrag(false)
                .setEnableNestedScroll(true)
        }
        if (loadMoreEnabled) {
            mRefreshLayout.setEnableFooterTranslationContent(true)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setEnableScrollContentWhenLoaded(true)
                .setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    override fun refresh() {
        mRefreshLayout.autoRefresh()
    }

    override fun stopRefresh() {
        mRefreshLayout.finishRefresh()
    }

    /**
     * The layout object itself is the view that the screens use as their content root.
     */
    override fun getContainer(): ViewGroup = mRefreshLayout.layout

    override fun setColorSchemes(@ColorRes firstColor: Int, @ColorRes secondColor: Int) {
        mRefreshLayout.setPrimaryColorsId(firstColor, secondColor)
    }

    override fun setOnRefreshListener(listener: OnRefreshListener) {
        mRefreshLayout.setOnRefreshListener(RefreshListenerAdapter(listener))
    }

    /**
     * This is true only in the Refreshing state, not while pulling or finishing.
     */
    override fun isRefreshing(): Boolean = mRefreshLayout.getState() == RefreshState.Refreshing

    private class RefreshListenerAdapter(private val listener: OnRefreshListener) :
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            listener.onRefresh()
        }
    }
}

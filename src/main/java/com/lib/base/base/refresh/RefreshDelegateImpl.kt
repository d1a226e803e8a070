package com.lib.base.base.refresh

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.ColorRes

import com.lib.base.R
import com.scwang.smartrefresh.header.BezierCircleHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.b.d_2
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * Owns a refresh layout, either supplied or a new SmartRefreshLayout filling its parent.
 */
class RefreshDelegateImpl : RefreshView {
    private val mRefreshLayout: j

    constructor(context: Context) : this(context, null)

    constructor(context: Context, refreshLayout: j?) {
        mRefreshLayout = refreshLayout ?: SmartRefreshLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Runs for a supplied layout too, always with refresh on and load-more off.
        configure(context, true, false)
    }

    enum class RefreshStyle

    // Applies the bezier header and the base settings; the flags select the refresh/load-more extras
    private fun configure(context: Context, refreshEnabled: Boolean, loadMoreEnabled: Boolean) {
        mRefreshLayout.d(BezierCircleHeader(context))
        mRefreshLayout.t(refreshEnabled)
            .l(loadMoreEnabled)
            .k(60f)
            .h(R.color.lib_base_background, R.color.lib_base_app_002FA1)
            .v(0.7f)
            .p(300)
            .m(true)
            .n(true)

        // The constructor passes true here, so this branch is the one taken.
        if (refreshEnabled) {
            mRefreshLayout.i(true)
                .b(false)
        } else {
            mRefreshLayout.e(false)
                .g(true)
        }
        if (loadMoreEnabled) {
            mRefreshLayout.c(true)
                .u(false)
                .a(true)
                .j(true)
        }
    }

    override fun refresh() {
        mRefreshLayout.s()
    }

    override fun stopRefresh() {
        mRefreshLayout.f()
    }

    override val container: ViewGroup
        get() = mRefreshLayout.layout

    /**
     * Same setter configure uses for the default pair; arguments are color resource ids, not color
     * ints.
     */
    override fun setColorSchemes(@ColorRes firstColor: Int, @ColorRes secondColor: Int) {
        mRefreshLayout.h(firstColor, secondColor)
    }

    override fun setOnRefreshListener(listener: OnRefreshListener) {
        // The listener is called with no arguments; the layout passed to the adapter is dropped.
        mRefreshLayout.w(RefreshListenerAdapter(listener))
    }

    override val isRefreshing: Boolean
        get() = mRefreshLayout.getState() == RefreshState.Refreshing

    private class RefreshListenerAdapter(private val listener: OnRefreshListener) :
        d_2 {
        override fun c(refreshLayout: j) {
            listener.onRefresh()
        }
    }
}

/*
 * Fragment version of the refresh wrapping. The content view, given directly or inflated from a
 * layout resource, is placed full size inside a new refresh container, and the base fragment
 * receives that container as its content.
 */
package com.lib.base.base.refresh

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.lib.base.base.BaseFragment

abstract class RefreshFragment : BaseFragment() {
    private lateinit var mRefreshDelegate: RefreshDelegateImpl
    fun getRefreshDelegate(): RefreshView = mRefreshDelegate
    @get:JvmName("refreshDelegateValue")
    val refreshDelegate: RefreshView get() = mRefreshDelegate
    private fun setupRefreshLayout(contentView: View, layoutParams: ViewGroup.LayoutParams?) {
        // The fragment must be attached, since the delegate is built from its context. Each
        // content call replaces the previous delegate with a new one.
        mRefreshDelegate = RefreshDelegateImpl(context!!)

        if (layoutParams != null) {
            super.setContent(mRefreshDelegate.container, layoutParams)
            mRefreshDelegate.container.addView(contentView, layoutParams)
        } else {
            super.onContentView(mRefreshDelegate.container)
            mRefreshDelegate.container.addView(
                contentView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    override fun onContentView(view: View) {
        setupRefreshLayout(view, null)
    }

    override fun setContentLayout(@LayoutRes layoutResID: Int) {
        val contentView = layoutInflater.inflate(layoutResID, null)
        setupRefreshLayout(contentView, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

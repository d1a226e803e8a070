/*
 * Applies the same refresh wrapping as the plain activity, but over the toolbar activity, so the
 * container goes to the toolbar base as content. The delegate exists only after onContentView or
 * setContentLayout has run; reading refreshDelegate earlier throws because the field is lateinit.
 */
package com.lib.base.base.refresh

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.lib.base.base.toolbar.ToolbarActivity

abstract class RefreshToolbarActivity : ToolbarActivity() {
    private lateinit var mRefreshDelegate: RefreshDelegateImpl
    fun getRefreshDelegate(): RefreshView = mRefreshDelegate
    @get:JvmName("refreshDelegateValue")
    val refreshDelegate: RefreshView get() = mRefreshDelegate
    private fun setupRefreshLayout(contentView: View, layoutParams: ViewGroup.LayoutParams?) {
        mRefreshDelegate = RefreshDelegateImpl(this)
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
        // Inflating with a null parent means the resource's root layout attributes are not
        // applied. The view gets match-parent params when it is added to the container.
        val contentView = layoutInflater.inflate(layoutResID, null)
        setupRefreshLayout(contentView, null)
    }
}

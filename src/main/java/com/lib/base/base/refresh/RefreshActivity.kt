/*
 * Wraps the activity's content in a refresh container. Both content entry points take or inflate
 * the view, create a fresh refresh delegate, give its container to the base activity as content,
 * and then add the real view inside that container.
 */
package com.lib.base.base.refresh

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.lib.base.base.BaseActivity

abstract class RefreshActivity : BaseActivity() {
  private lateinit var mRefreshDelegate: RefreshDelegateImpl
  fun getRefreshDelegate(): RefreshView = mRefreshDelegate
  @get:JvmName("refreshDelegateValue")
  val refreshDelegate: RefreshView get() = mRefreshDelegate
  /**
   * The delegate is created here, so reading it before any content is set throws because the field
   * is lateinit. Both callers pass null params, so the view fills the container.
   */
  private fun setupRefreshLayout(contentView: View, layoutParams: ViewGroup.LayoutParams?) {
    mRefreshDelegate = RefreshDelegateImpl(this)
    if (layoutParams != null) {
      super.setContent(mRefreshDelegate.container, layoutParams)
      mRefreshDelegate.container.addView(contentView, layoutParams)
    } else {
      super.onContentView(mRefreshDelegate.container)
      mRefreshDelegate.container.addView(
        contentView, ViewGroup.LayoutParams(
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
}

/*
 * Combines the toolbar refresh activity with an MVP presenter. createPresenter is called and its
 * result is attached as the view before the base onCreate, so the presenter is usable during
 * content setup. It is detached only after the base onDestroy has finished, and showMessage shows
 * a toast.
 */
package com.lib.base.base.mvp

import android.os.Bundle

import com.lib.base.base.BaseActivity
import com.lib.base.base.refresh.RefreshToolbarActivity
import com.lib.base.common.MessageUtils

abstract class RefreshToolbarMvpActivity<V : MvpView, P : BasePresenter<V>> :
  RefreshToolbarActivity(), MvpView {
  protected lateinit var mPresenter: P
  protected abstract fun createPresenter(): P
  protected fun getPresenter(): P = mPresenter
  @get:JvmName("presenterValue")
  protected val presenter: P get() = mPresenter
  override fun getActivity(): BaseActivity = this
  override fun onCreate(savedInstanceState: Bundle?) {
    mPresenter = createPresenter()
    mPresenter.attachView(this as V)
    super.onCreate(savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
  }
  override fun onPause() {
    super.onPause()
  }

  override fun showMessage(msg: String) {
    MessageUtils.showToast(msg)
  }

  override fun onDestroy() {
    super.onDestroy()
    mPresenter.detachView()
  }
}

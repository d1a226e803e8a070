/*
 * Builds an MVP screen on top of the pull-to-refresh activity. The subclass supplies a presenter,
 * which is attached to this activity as its view before the base onCreate runs and is detached
 * after the base onDestroy has finished.
 */
package com.lib.base.base.mvp

import android.os.Bundle

import com.lib.base.base.BaseActivity
import com.lib.base.base.refresh.RefreshActivity

abstract class RefreshMvpActivity<V : MvpView, P : BasePresenter<V>> : RefreshActivity(), MvpView {
    protected lateinit var mPresenter: P
    protected abstract fun createPresenter(): P
    override fun getActivity(): BaseActivity = this
    override fun onCreate(savedInstanceState: Bundle?) {
        mPresenter = createPresenter()
        mPresenter.attachView(this as V)
        super.onCreate(savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
    }
    override fun finish() {
        super.finish()
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}

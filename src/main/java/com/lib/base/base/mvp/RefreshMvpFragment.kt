/*
 * Fragment counterpart of the refresh MVP activity. The presenter is created and attached in
 * onAttach, so it already exists when onCreate and any view setup in the base fragment run. It is
 * detached in onDetach, which closes the same lifecycle span.
 */
package com.lib.base.base.mvp

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.lib.base.base.BaseFragment
import com.lib.base.base.refresh.RefreshFragment
import com.lib.base.common.MessageUtils

abstract class RefreshMvpFragment<V : MvpView, P : BasePresenter<V>> : RefreshFragment(), MvpView {
    protected lateinit var mPresenter: P
    protected fun getPresenter(): P = mPresenter
    /**
     * All three accessors return the same presenter; the JVM name keeps this property's getter
     * from clashing with the getPresenter function above.
     */
    @get:JvmName("presenterValue")
    protected val presenter: P get() = mPresenter
    protected val presenter2: P get() = mPresenter
    protected abstract fun createPresenter(): P
    override fun getFragment(): Fragment {
        getBaseFragment()
        return this
    }
    open fun getBaseFragment(): BaseFragment = this
    override fun showMessage(msg: String) {
        MessageUtils.showToast(msg)
    }
    override fun finish() {
        baseActivity?.finish()
    }
    override fun onAttach(context: Context) {
        mPresenter = createPresenter()
        mPresenter.attachView(this as V)
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onDetach() {
        super.onDetach()
        mPresenter.detachView()
    }
}

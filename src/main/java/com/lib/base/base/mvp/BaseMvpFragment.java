/*
 * Fragment version of the MVP base. The presenter is created once in onAttach and attached before
 * the base attach runs, then detached in onDetach after the base detach. The presenter is created
 * only while the field is null, so a fragment that is detached and attached again reuses the same
 * presenter.
 */
package com.lib.base.base.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lib.base.base.BaseFragment;
import com.lib.base.common.MessageUtils;

public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter<V>> extends BaseFragment implements MvpView {
    protected P presenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void finish() {
        // Closes the host activity held in the inherited activity field; does nothing while that
        // field is null.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public Fragment getFragment() {
        return getBaseFragment();
    }

    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public void onAttach(Context context) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        // Unchecked cast: the subclass must implement V.
        presenter.attachView((V) this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showMessage(String msg) {
        MessageUtils.showToast(msg);
    }

}

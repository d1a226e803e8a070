/*
 * Gives a toolbar activity the same presenter wiring as the plain MVP activity base. onCreate
 * creates the presenter once and attaches this activity before the toolbar base setup runs, and
 * onDestroy detaches it after the base teardown. showContent and showLoading come from the toolbar
 * base, and messages are shown as toasts.
 */
package com.lib.base.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lib.base.base.BaseActivity;
import com.lib.base.base.toolbar.ToolbarActivity;
import com.lib.base.common.MessageUtils;

abstract public class ToolbarMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends ToolbarActivity implements MvpView {
    protected P presenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    protected P getMPresenter() {
        return presenter;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /** An activity screen has no fragment; its presenters use getActivity(). */
    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        // The cast is unchecked, so the subclass must implement V. Attaching before super.onCreate
        // gives the presenter its view during the base setup, which builds the toolbar layout.
        presenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMessage(String msg) {
        MessageUtils.showToast(msg);
    }

}

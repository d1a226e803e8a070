/*
 * Ties an MVP presenter to an activity's lifecycle. A subclass supplies the presenter through
 * createPresenter. onCreate builds it once and attaches this activity as its view before the base
 * setup runs, and onDestroy detaches it after the base teardown. Messages are shown as toasts, and
 * showContent passes the inherited content and loading views to the immersive helper.
 */
package com.lib.base.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lib.base.base.BaseActivity;
import com.lib.base.common.MessageUtils;

public abstract class BaseMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity implements MvpView {
    /**
     * Set lazily in onCreate, so it is null before then; getPresenter, getPresenter2 and
     * getMPresenter all return this same field.
     */
    protected P presenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    protected P getPresenter2() {
        return presenter;
    }

    protected P getMPresenter() {
        return presenter;
    }

    @Override
    public void showContent() {
        // The helper reveals the content only after a showLoading has hidden it, and then with a
        // delay.
        getImmersiveHelper().showContentView(contentView, loadingView);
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
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        // The cast is unchecked here, so the subclass must itself implement V. Attaching before
        // super.onCreate gives the presenter its view while the base setup runs.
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

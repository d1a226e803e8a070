package com.lib.base.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lib.base.base.BaseActivity;
import com.lib.base.common.MessageUtils;

/**
 * Base activity that owns one presenter and binds itself to it as the view. Subclasses build the
 * presenter in createPresenter.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity implements MvpView {
    protected P presenter2;

    protected abstract P createPresenter();

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created only once per instance; later calls re-attach the existing one.
        if (presenter2 == null) {
            presenter2 = createPresenter();
        }
        presenter2.attachView((V) this);
        // The view is attached before super.onCreate, so the presenter is bound before the base
        // class runs its own creation steps.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching releases the presenter's reference to this activity.
        if (presenter2 != null) {
            presenter2.detachView();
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

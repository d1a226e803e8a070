package com.lib.base.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lib.base.base.BaseActivity;
import com.lib.base.base.toolbar.ToolbarActivity;
import com.lib.base.common.MessageUtils;

/**
 * Same presenter binding as BaseMvpActivity, but on top of the toolbar layout from
 * ToolbarActivity.
 */
abstract public class ToolbarMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends ToolbarActivity implements MvpView {
    protected P presenter7;

    protected abstract P createPresenter();

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (presenter7 == null) {
            presenter7 = createPresenter();
        }
        // The view is attached before super.onCreate, so the presenter is bound before the toolbar
        // setup runs.
        presenter7.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter7 != null) {
            presenter7.detachView();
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

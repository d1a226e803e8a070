/*
 * View contract a flash presenter drives: it exposes the host FragmentActivity and toggles loading
 * indicators.
 */
package com.dorvirex.user.ui.login.flash;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 启动页面
 */
public interface FlashView extends MvpView {
    @Override
    FragmentActivity getActivity();

    void hideLoading();

    void showLoading5();
}

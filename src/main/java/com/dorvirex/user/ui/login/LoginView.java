/*
 * Callbacks through which a LoginPresenter reports a bound phone number, a successful login with
 * its unionid, and countdown ticks.
 */
package com.dorvirex.user.ui.login;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 登录 View
 */
public interface LoginView extends MvpView {

    /**
     * 手机号已被绑定
     */
    void showPhoneBound();

    /**
     * 登录成功
     */
    void onLoggedIn(String unionid);

    /**
     * Redeclares MvpView's getActivity with a FragmentActivity return type.
     */
    @Override
    FragmentActivity getActivity();

    /**
     * 显示倒计时
     *
     * @param millis 剩余时间
     */
    void showCountdown(long millis);
}

/*
 * Callbacks through which PasswordLoginPresenter2 drives its screen.
 */
package com.dorvirex.user.ui.login;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 密码登录 View
 */
public interface PasswordLoginView extends MvpView {

    /**
     * 显示登录页
     */
    void showLoginPage();

    /**
     * Redeclares MvpView's getActivity with a FragmentActivity return type.
     */
    @Override
    FragmentActivity getActivity();
}

package com.dorvirex.user.ui.login;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 验证码登录 View
 */
public interface SmsLoginView extends MvpView {

    /**
     * 注册成功
     *
     * @param phone 手机号
     * @param code 验证码
     * @param password 密码
     * @param invitationCode 邀请码
     */
    void onRegisterSuccess(String phone, String code, String password, String invitationCode);

    /**
     * 手机号已被绑定
     */
    void showPhoneBound();

    /**
     * 登录成功
     */
    void onLoggedIn(String unionid);

    /**
     * Redeclared returning FragmentActivity, so presenters working through SmsLoginView get the
     * activity with that type and need no cast.
     */
    @Override
    FragmentActivity getActivity();
}

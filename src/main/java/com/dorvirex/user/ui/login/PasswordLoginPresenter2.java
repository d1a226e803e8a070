package com.dorvirex.user.ui.login;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 密码登录 Presenter
 */
public abstract class PasswordLoginPresenter2 extends BasePresenter<PasswordLoginView> {

    /**
     * 密码登录
     *
     * @param phone 手机号
     * @param password 密码
     */
    public abstract void login(String phone, String password);
}

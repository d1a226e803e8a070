/*
 * Presenter contract with two operations: one sends a code to a phone, the other takes a code and
 * a new password but no phone.
 */
package com.dorvirex.user.ui.resetpassword;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 密码修改
 */
public abstract class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
    public abstract void sendCode(String phone);

    public abstract void resetPassword(String code, String password);
}

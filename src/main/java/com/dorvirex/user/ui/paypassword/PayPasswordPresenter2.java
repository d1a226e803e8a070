/*
 * Presenter contract for the pay-password flow: one call requests a verification code for a phone,
 * the other submits phone, code and new password.
 */
package com.dorvirex.user.ui.paypassword;

import com.lib.base.base.mvp.BasePresenter;

public abstract class PayPasswordPresenter2 extends BasePresenter<PayPasswordView> {
    abstract public void sendVerifyCode(String phone);

    abstract public void setPayPassword(String phone, String code, String password);
}

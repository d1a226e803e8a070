/*
 * Presenter contract that declares one operation, asking for a code to be sent to a phone.
 */
package com.dorvirex.user.ui.paypassword.verification;

import com.lib.base.base.mvp.BasePresenter;

public abstract class VerificationPresenter extends BasePresenter<VerificationView> {
    abstract public void sendCode(String phone);

}

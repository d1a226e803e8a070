/*
 * View callbacks that split the verification outcome three ways (verified, failed, error) and give
 * access to the host FragmentActivity.
 */
package com.dorvirex.user.ui.paypassword.verification;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 支付密码修改验证
 */
public interface VerificationView extends MvpView {
    @Override
    FragmentActivity getActivity();

    void showVerified();

    void showVerifyFailed();

    void showVerifyError();
}

/*
 * Callbacks a pay-password presenter uses to show a countdown value in seconds and to report
 * success, with access to the host activity.
 */
package com.dorvirex.user.ui.paypassword;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 设置支付密码
 */
public interface PayPasswordView extends MvpView {
    @Override
    FragmentActivity getActivity();


    void showCountdown(long second);

    void showSuccess();
}

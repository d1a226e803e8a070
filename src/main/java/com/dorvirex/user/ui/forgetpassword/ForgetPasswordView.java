/*
 * Callbacks a ForgetPasswordPresenter uses to report a completed reset and countdown ticks back to
 * its screen.
 */
package com.dorvirex.user.ui.forgetpassword;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 忘记密码 View
 */
public interface ForgetPasswordView extends MvpView {

    /**
     * 密码修改成功
     */
    void onPasswordReset();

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

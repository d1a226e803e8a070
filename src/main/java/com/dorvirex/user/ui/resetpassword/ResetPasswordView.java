/*
 * Callbacks for password reset: a countdown value in seconds, a success notice, and access to the
 * host FragmentActivity.
 */
package com.dorvirex.user.ui.resetpassword;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

public interface ResetPasswordView extends MvpView {
    void showCountdown(long second);

    @Override
    FragmentActivity getActivity();

    void showResetSuccess();
}

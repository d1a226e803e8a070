/*
 * View contract with one success callback for setting a password, plus the host FragmentActivity.
 */
package com.dorvirex.user.ui.setpassword;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

public interface SetPasswordView extends MvpView {
    @Override
    FragmentActivity getActivity();

     void showSetSuccess();
}

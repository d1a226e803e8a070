/*
 * View contract receiving the wallet balance as a String, plus the host FragmentActivity.
 */
package com.dorvirex.user.ui.userinfo.wallet;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

public interface WalletView extends MvpView {
    void showBalance(String balance);

    @Override
    FragmentActivity getActivity();
}

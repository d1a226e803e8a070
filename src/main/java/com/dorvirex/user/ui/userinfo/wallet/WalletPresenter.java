/*
 * Presenter contract that loads a wallet for the given id string.
 */
package com.dorvirex.user.ui.userinfo.wallet;

import com.lib.base.base.mvp.BasePresenter;

public abstract class WalletPresenter extends BasePresenter<WalletView> {

    public abstract void loadWallet(String id);
}

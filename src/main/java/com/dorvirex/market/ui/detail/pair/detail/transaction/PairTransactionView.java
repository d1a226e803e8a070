/*
 * Trade list screen contract: beyond its activity, it shows an error message or refreshes its
 * trades.
 */
package com.dorvirex.market.ui.detail.pair.detail.transaction;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 币币交易成交列表View
 *
 */
public interface PairTransactionView extends MvpView {
    @Override
    FragmentActivity getActivity();
    void showError(String msg);
    void refreshTrades();
}

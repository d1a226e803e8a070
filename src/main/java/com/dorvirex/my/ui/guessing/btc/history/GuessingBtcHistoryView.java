/*
 * Callbacks for the BTC guess history list: pages of entries, an empty state, toasts, info text
 * and load errors.
 */
package com.dorvirex.my.ui.guessing.btc.history;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity;

import java.util.List;

public interface GuessingBtcHistoryView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void loadError(String errorMsg);

    void showBtcHistory(boolean isRefresh, List<BTCGuessingHomeEntity.GuessingData> historyList);

    /**
     * The presenter reads which history type to request from here.
     */
    int getType();

    void showToast(String msg);

    void showEmpty();

    void showInfo(String info);

}

/*
 * Callbacks for the BTC guessing home: the home data, a tip text, and hiding the loading
 * indicator.
 */
package com.dorvirex.my.ui.guessing.btc;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity;

public interface GuessingBtcView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void showTip(String tip);

    void showBtcHome(BTCGuessingHomeEntity homeEntity);

    void hideLoading();
}

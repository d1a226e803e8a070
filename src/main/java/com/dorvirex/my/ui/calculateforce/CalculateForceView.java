/*
 * Callbacks the account force presenter uses to show force info, transfer-check results,
 * advertising, toasts or an empty state.
 */
package com.dorvirex.my.ui.calculateforce;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.CalculateTransferCheckEntity;
import com.dorvirex.api.module.my.entity.MyCalculateEntity;
import com.dorvirex.data.cache.entity.AdvertisingData;

import java.util.List;

/**
 * 账户力量view
 */
public interface CalculateForceView extends MvpView {

    /**
     * Narrowed return type, so callers get a FragmentActivity without casting.
     */
    @Override
    FragmentActivity getActivity();

    void showCalculateInfo(MyCalculateEntity calculateEntity);

    void showToast(String msg);

    void showTransferCheck(CalculateTransferCheckEntity transferCheckEntity);

    void showEmpty();

    /**
     * Receives the whole advertising list at once.
     */
    void showAdvertising(List<AdvertisingData> data);

}

package com.dorvirex.market.ui.exchange;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse;

import java.util.List;

/**
 * 闪兑页面View
 */
public interface ExchangeView extends MvpView {
    @Override
    FragmentActivity getActivity();

    String getSymbol();

    /**
     * The append flag tells whether pairs extend the list or replace it; showEmpty covers the case
     * with no pairs.
     */
    void showPairs(boolean append, List<JGZPairMarketListResponse.JGZPairMarketListEntity> pairs);

    void showEmpty();

    void showError(String msg);

    void hideLoading();

    void showMessage(String msg);

    void onLoadError(String msg);

    void onLoadFinished();

    /**
     * A failed load, under the name the presenter calls.
     */
    default void showErrorMessage(String msg) {
        onLoadError(msg);
    }
}

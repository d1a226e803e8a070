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
     * The hasMore flag tells whether another page of pairs may follow; showEmpty covers the case
     * with no pairs.
     */
    void showPairs(boolean hasMore, List<JGZPairMarketListResponse.JGZPairMarketListEntity> pairs);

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

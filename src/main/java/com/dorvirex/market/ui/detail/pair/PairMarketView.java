package com.dorvirex.market.ui.detail.pair;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse;

import java.util.List;

/**
 * 货币交易对View
 */
public interface PairMarketView extends MvpView {
    /**
     * Covariant override of the MvpView method, so callers get a FragmentActivity without casting.
     */
    @Override
    FragmentActivity getActivity();

    String getCurrency(); // 基准货币
    String getSymbol(); // 交易对货币

    /**
     * The append flag tells whether pairs extend the shown list or replace it.
     */
    void showPairs(boolean append, List<JGZPairMarketListResponse.JGZPairMarketListEntity> pairs);

    void showTitle(String title);

    void hideLoading();

    void showMessage(String msg);

    /**
     * Names the presenter calls: the list changed / a load ended with a message.
     */
    default void notifyListChanged() {
        hideLoading();
    }

    default void showLoadMessage(String msg) {
        showMessage(msg);
    }
}

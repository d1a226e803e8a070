/*
 * Declares what a market list screen offers its presenter: filling the list with a loadMore flag,
 * ending a refresh, showing loading, errors and messages, and displaying a currency string.
 */
package com.dorvirex.market.ui;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.market.entity.JGZMarketListResponse;

import java.util.List;

/**
 * 行情列表页面
 *
 */
public interface MarketListView extends MvpView {
    /**
     * Redeclares MvpView's getActivity with FragmentActivity as the return type.
     */
    @Override
    FragmentActivity getActivity();

    /**
     * 显示行情列表
     */
    void showMarketList(boolean loadMore, List<JGZMarketListResponse.JGZMarketListEntity> markets);

    /**
     * 结束刷新
     */
    void finishRefresh();

    /**
     * 显示加载中视图
     */
    void showLoading();

    /**
     * 显示加载错误
     */
    void loadError(String msg);

    void showMessage(String msg);

    /**
     * 刷新失败
     */
    void showMessage12(String msg);

    void showCurrency(String currency);
}

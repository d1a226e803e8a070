/*
 * Abstract presenter bound to MarketDetailView; subclasses load one symbol's detail and start or
 * stop periodic reloading of it.
 */
package com.dorvirex.market.ui.detail;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 行情详情逻辑处理
 *
 */
public abstract class AbstractMarketDetailPresenter extends BasePresenter<MarketDetailView> {
    public abstract void loadDetail(String symbol);

    /**
     * 开始定时加载最新数据
     */
    public abstract void startTimer();

    /**
     * 停止定时加载最新数据
     */
    public abstract void stopTimer();
}

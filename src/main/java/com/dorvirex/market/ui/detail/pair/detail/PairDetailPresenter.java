/*
 * Abstract presenter for a trading pair's detail screen. Subclasses load K-line data for a period
 * with an append flag, switch periods, load depth, start and stop the combined refresh, and
 * subscribe to or cancel trade pushes.
 */
package com.dorvirex.market.ui.detail.pair.detail;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 交易对详情Presenter
 */
public abstract class PairDetailPresenter extends BasePresenter<PairDetailView> {
    public abstract void loadKLineData(String period, boolean append);
    public abstract void switchPeriod(String period);
    public abstract void loadDepth(String symbol);

    /**
     * 开始加载深度、行情详情、成交列表
     */
    public abstract void startRefresh();

    /**
     * 停止加载深度、行情详情、成交列表
     */
    public abstract void stopRefresh();

    /**
     * 订阅成交推送
     */
    public abstract void subscribeSymbol(String symbol);

    /**
     * 取消订阅成交推送
     */
    public abstract void unsubscribe();
}

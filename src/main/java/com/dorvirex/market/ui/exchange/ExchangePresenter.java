/*
 * Abstract presenter for the flash exchange screen. Subclasses load and refresh trading pairs,
 * submit an exchange for a currency and symbol with an isBuy flag, and return the pairs.
 */
package com.dorvirex.market.ui.exchange;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse;

import java.util.List;

/**
 * 闪兑页面Presenter
 */
public abstract class ExchangePresenter extends BasePresenter<ExchangeView> {
    public abstract void loadPairs();
    public abstract void refreshPairs();
    public abstract void submitExchange(String currency, String symbol, boolean isBuy);
    public abstract List<JGZPairMarketListResponse.JGZPairMarketListEntity> getPairs();

}

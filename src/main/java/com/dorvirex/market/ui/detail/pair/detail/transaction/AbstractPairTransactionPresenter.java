/*
 * Abstract presenter for a pair's trade list; subclasses load trades for a symbol and currency and
 * return the current trade entries from getTrades.
 */
package com.dorvirex.market.ui.detail.pair.detail.transaction;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.market.entity.JGZCurrentTradesResponse;

import java.util.List;

/**
 * 币币交易成交列表Presenter
 */
public abstract class AbstractPairTransactionPresenter extends BasePresenter<PairTransactionView> {
    public abstract void loadTrades(String symbol, String currency);
    public abstract List<JGZCurrentTradesResponse.JGZCurrentTradesEntity> getTrades();
}

/*
 * Abstract presenter whose one operation loads depth data for a currency and symbol into
 * PairDelegationView.
 */
package com.dorvirex.market.ui.detail.pair.detail.delegation;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 交易对深度Presenter
 */
public abstract class AbstractPairDelegationPresenter extends BasePresenter<PairDelegationView> {
    public abstract void loadDelegation(String currency, String symbol);
}

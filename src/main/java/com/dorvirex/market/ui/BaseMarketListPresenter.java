package com.dorvirex.market.ui;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.market.entity.JGZMarketListResponse;

import java.util.List;

/**
 * 行情列表Presenter
 */
public abstract class BaseMarketListPresenter extends BasePresenter<MarketListView> {
    /**
     * The list the adapter shows; page 1 replaces it.
     */
    public abstract List<JGZMarketListResponse.JGZMarketListEntity> getData();

    /**
     * Loads page 1.
     */
    public abstract void refresh();

    public abstract void loadNextPage();

    /**
     * Loads the exchange rates.
     */
    public abstract void cancelLoading();

    /**
     * Reloads the pages that hold the given list positions.
     */
    public abstract void loadPageRange(int startPosition, int endPosition);
}

package com.dorvirex.market.ui.detail.pair;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse;

import java.util.List;

/**
 * 货币交易对Presenter
 */
public abstract class PairMarketPresenter extends BasePresenter<PairMarketView> {
    /**
     * Refresh and load-more pair with the append flag of PairMarketView.showPairs.
     */
    public abstract void refreshPairs();
    public abstract void loadMorePairs();
    public abstract List<JGZPairMarketListResponse.JGZPairMarketListEntity> getPairs();

    /**
     * The screen's names: loadMorePairs is the one that sends the request, refreshPairs has no
     * further pages to load.
     */
    public void refresh() {
        loadMorePairs();
    }

    public void loadMore() {
        refreshPairs();
    }
}

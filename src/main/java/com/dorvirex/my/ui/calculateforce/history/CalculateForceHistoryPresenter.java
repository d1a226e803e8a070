package com.dorvirex.my.ui.calculateforce.history;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.CalculateTransferHistoryEntity;

import java.util.List;

/**
 * 账户力量转换历史的presenter。
 */
public abstract class CalculateForceHistoryPresenter extends BasePresenter<CalculateForceHistoryView> {

    /**
     * Gives the view the presenter-side history list for display.
     */
    public abstract List<CalculateTransferHistoryEntity> getHistoryList();


    /**
     * Results of refresh() and loadMore() arrive at showHistoryList, told apart by its isRefresh
     * flag.
     */
    public abstract void refresh();

    public abstract void loadMore();
}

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
     * refresh() asks for the next page, which answers through showHistoryList. loadMore() starts
     * again from page 1, which answers through showEmpty.
     */
    public abstract void refresh();

    public abstract void loadMore();
}

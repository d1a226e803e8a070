/*
 * Abstract presenter for a paged BTC guess history. It exposes the loaded entries and fills them
 * with refresh and loadMore.
 */
package com.dorvirex.my.ui.guessing.btc.history;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity;

import java.util.List;

/**
 * BTC竞猜历史 presenter。
 */
public abstract class GuessingBtcHistoryPresenter extends BasePresenter<GuessingBtcHistoryView> {

    public abstract  List<BTCGuessingHomeEntity.GuessingData> getBtcHistoryList();

    public abstract void refresh();

    public abstract void loadMore();

}

/*
 * Abstract presenter for a paged list of magnates. It exposes the loaded entries and fills them
 * through refresh and loadMore.
 */
package com.dorvirex.my.ui.guessing.btc.star;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity;

import java.util.List;

/**
 * BTC竞猜大户榜 presenter。
 */
public abstract class GuessingBtcStarPresenter extends BasePresenter<GuessingBtcStarView> {

    public abstract  List<BTCGuessingHomeEntity.MagnatesData> getMagnatesList();

    public abstract void refresh();

    public abstract void loadMore();

}

/*
 * Abstract presenter for the guessing screen. It loads guess info, places a guess, and pages
 * through the guess history that getHistoryList exposes.
 */
package com.dorvirex.my.ui.guessing;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.GuessingInfoEntity;

import java.util.List;

/**
 * 竞猜 presenter。
 */
public abstract class GuessingPresenter extends BasePresenter<GuessingView> {

    public abstract void loadGuessInfo();

    /**
     * The amount is an int, so fractional stakes cannot be expressed here.
     */
    public abstract void placeGuess(String sourceId,int type,int amount);

    public abstract void refreshHistory();

    public abstract void loadMore();


    public abstract List<GuessingInfoEntity.GuessHistoryInfo> getHistoryList();

}

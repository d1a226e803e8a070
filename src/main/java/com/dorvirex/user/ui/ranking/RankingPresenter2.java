/*
 * Presenter contract with one operation that loads ranking data for a RankingView.
 */
package com.dorvirex.user.ui.ranking;

import com.lib.base.base.mvp.BasePresenter;

public abstract class RankingPresenter2 extends BasePresenter<RankingView> {
    public abstract void loadRanking();
}

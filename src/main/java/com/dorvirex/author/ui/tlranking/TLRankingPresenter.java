/*
 * Abstract presenter over TLRankingView declaring a single ranking load.
 */
package com.dorvirex.author.ui.tlranking;

import com.lib.base.base.mvp.BasePresenter;

public abstract class TLRankingPresenter extends BasePresenter<TLRankingView> {

    public abstract void loadRanking();
}

/*
 * Declares, as abstract operations, the daily QA ranking presenter bound to DailyQaRankView: fetch
 * calls for the rank list and the user's own rank, and getters for each.
 */
package com.dorvirex.information.ui.daily_qa_rank;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.DailyQaRankingResponse;

import java.util.List;

public abstract class DailyQaRankPresenter extends BasePresenter<DailyQaRankView> {
    public abstract List<DailyQaRankingResponse.DailyQaRankingEntity> getRankList();

    public abstract DailyQaRankingResponse.DailyQaRankingEntity getMyRank();

    public abstract void fetchRankList();

    public abstract void fetchMyRank();
}

/*
 * Callbacks a daily QA ranking presenter drives: error, notice and toast text, a rank list paired
 * with a hasMore flag, and the user's own rank with a total.
 */
package com.dorvirex.information.ui.daily_qa_rank;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.DailyQaRankingResponse;

import java.util.List;

public interface DailyQaRankView extends MvpView {
    /**
     * Covariant override, so callers get a FragmentActivity without casting.
     */
    @Override
    FragmentActivity getActivity();

    void loadError(String msg);

    void showNotice(String msg);

    void showToast(String msg);

    void showRankList(boolean hasMore, List<DailyQaRankingResponse.DailyQaRankingEntity> data);

    void showMyRank(DailyQaRankingResponse.DailyQaRankingEntity myRank,int total);

    int getMyRankPosition();
}

/*
 * View contract for a ranking screen: supplies category and title strings and receives the
 * TLRankingEntity list to show.
 */
package com.dorvirex.author.ui.tlranking;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.author.entity.TLRankingEntity;

import java.util.List;

public interface TLRankingView extends MvpView {
    @Override
    FragmentActivity getActivity();

    String getCategory();

    String getRankingTitle();

    void showRanking(List<TLRankingEntity> listData);
}

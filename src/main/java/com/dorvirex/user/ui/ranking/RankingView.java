/*
 * View contract for the ranking list with two entry points taking RankingEntity.Item lists, one to
 * show a list and one to append items to it, plus the host activity.
 */
package com.dorvirex.user.ui.ranking;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.user.entity.RankingEntity;

import java.util.List;

/**
 * 我的-排行榜
 */
public interface RankingView extends MvpView {
     @Override
     FragmentActivity getActivity();

    void showRankingList(List<RankingEntity.Item> itemList);
    void appendRankingList(List<RankingEntity.Item> itemList);
}

package com.dorvirex.my.ui.calculateforce.history;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.CalculateTransferHistoryEntity;

import java.util.List;

/**
 * 账户力量转换历史 view
 */
public interface CalculateForceHistoryView extends MvpView {

    @Override
    FragmentActivity getActivity();


    /**
     * Appends a later page. hasMore is false when no such page came back, which ends load-more;
     * a first page goes through showEmpty instead.
     */
    void showHistoryList(boolean hasMore, List<CalculateTransferHistoryEntity> historyList);


    /**
     * Shown when there are no history entries.
     */
    void showEmpty();

    void showToast(String msg);

    void showInfo(String info);

    void loadError(String errorMsg);

}

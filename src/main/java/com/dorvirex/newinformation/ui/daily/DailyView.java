/*
 * Defines the daily-list screen: showing, emptying and erroring the list, a toast, and per-item
 * updates, plus getters for the host activity and a date string.
 */
package com.dorvirex.newinformation.ui.daily;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.newinformation.entity.DailyEntity;

import java.util.List;

public interface DailyView extends MvpView {
    void showEmptyView(String content);
    void showDailies(boolean refresh, List<DailyEntity> dailies);
    void showToast(String message);
    void showEmpty();
    void loadError(String message);
    /**
     * Finds the item by dailyId rather than by list position, and passes the entity under the
     * parameter name topic.
     */
    void updateDaily(String dailyId, DailyEntity topic);
    /**
     * The first page replaced the presenter's list: show it.
     */
    void notifyDataChanged();
    @Override
    FragmentActivity getActivity();
    /**
     * The date comes back as a String, not a date type.
     */
    String getDate();
}

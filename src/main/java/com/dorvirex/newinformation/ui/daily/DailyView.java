package com.dorvirex.newinformation.ui.daily;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.newinformation.entity.DailyEntity;

import java.util.List;

/**
 * Callbacks the daily presenter drives. getActivity is redeclared with a FragmentActivity return
 * type.
 */
public interface DailyView extends MvpView {
    void showDailyMessage(String content);
    void showDailies(boolean refresh, List<DailyEntity> dailies);
    void showToast(String message);
    void showEmpty();
    void loadError(String message);
    void updateDaily(String dailyId, DailyEntity topic);
    /**
     * This returns void, unlike the presenter's list-returning getDailies.
     */
    void getDailies();
    @Override
    FragmentActivity getActivity();
    String getDate();
}

package com.dorvirex.newinformation.ui.daily;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.newinformation.entity.DailyEntity;

/**
 * Detail callbacks. getActivity is redeclared here with a FragmentActivity return type.
 */
public interface DailyDetailView extends MvpView {
    void showDaily(DailyEntity daily);
    void showDailyLoading();
    void showError(String message);
    @Override
    FragmentActivity getActivity();
    String getDailyId();
}

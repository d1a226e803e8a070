/*
 * Defines the daily detail screen: it shows an entity, a loading state and a share image, and
 * supplies the daily id.
 */
package com.dorvirex.newinformation.ui.daily;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.newinformation.entity.DailyEntity;

public interface DailyDetailView extends MvpView {
    void showDaily(DailyEntity daily);
    void showLoading4();
    void showShareImg(String imgUrl);
    @Override
    FragmentActivity getActivity();
    String getDailyId();
}

/*
 * View contract for a medal screen: narrows getActivity to FragmentActivity and adds a loading
 * hook and display of a MedalDetailEntity.
 */
package com.dorvirex.author.ui.medal;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.author.entity.MedalDetailEntity;

public interface MedalView extends MvpView {
    @Override
    FragmentActivity getActivity();

    void showLoading2();

    void showMedalDetail(MedalDetailEntity entity);
}

/*
 * View contract for a detail screen: supplies a name and receives the BaikeDetailResponse to
 * display.
 */
package com.dorvirex.baike.ui.detail;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse;

public interface BaikeDetailView extends MvpView {

    @Override
    FragmentActivity getActivity();

    String getName();

    void showDetail(BaikeDetailResponse response);
}

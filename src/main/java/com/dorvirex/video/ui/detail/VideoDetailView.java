/*
 * View contract for the video detail screen, exposing its host FragmentActivity and taking share
 * data to display.
 */
package com.dorvirex.video.ui.detail;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.video.entity.VideoShareEntity;

public interface VideoDetailView extends MvpView {
    @Override
    FragmentActivity getActivity();
    void showShare(VideoShareEntity shareData);
}

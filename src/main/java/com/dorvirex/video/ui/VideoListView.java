package com.dorvirex.video.ui;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.video.entity.VideoListEntity;

import java.util.List;

/**
 * View side of the video list screen, driven by a VideoListPresenter.
 */
public interface VideoListView extends MvpView {
    /**
     * Narrows the MvpView return type to FragmentActivity.
     */
    @Override
    FragmentActivity getActivity();
    String getTitle();
    void showEmpty(String hint);
    void showToast(String msg);
    void loadError(String error);
    void hideLoading();

    /**
     * Only pages after the first come here; hasMore is false for an empty page, which ends paging.
     */
    void showVideoList(boolean hasMore, List<VideoListEntity> newsList);
}

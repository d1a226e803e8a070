/*
 * Declares the operations a concrete video-search presenter must supply for its VideoView: an
 * initial load, a video request taking a refresh flag, and access to the videos held so far.
 */
package com.dorvirex.search.ui.video;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.SearchVideoListEntity;

import java.util.List;

/**
 * 视频搜索 Presenter 基类。
 */
public abstract class VideoPresenter2 extends BasePresenter<VideoView> {
    public abstract void loadData();

    public abstract void requestVideos(boolean isRefresh);

    public abstract List<SearchVideoListEntity> getVideoList();
}

package com.dorvirex.video.ui.detail.about;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.video.entity.VideoDetailEntity;
import com.dorvirex.api.module.video.entity.VideoListEntity;

import java.util.List;

/**
 * Presenter contract for a video's detail together with its related videos.
 */
public abstract class AboutVideoPresenter extends BasePresenter<AboutVideoView> {

    public abstract void loadDetail(String id);

    /**
     * Loads page 1 of the detail and its related videos for the view's video id.
     */
    public abstract void loadMoreRelated();

    public abstract void loadRelated(String id);

    public abstract VideoDetailEntity getVideoDetail();

    public abstract List<VideoListEntity> getRelatedVideos();

    /**
     * Loads the next page of related videos for the view's video id.
     */
    public abstract void refreshDetail();
}

/*
 * Abstract presenter bound to an AboutVideoView, with separate entry points for one video's detail
 * and for its related videos. Subclasses also refresh the detail, load further related pages, and
 * return the detail and related entries they hold.
 */
package com.dorvirex.video.ui.detail.about;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.video.entity.VideoDetailEntity;
import com.dorvirex.api.module.video.entity.VideoListEntity;

import java.util.List;

public abstract class AboutVideoPresenter extends BasePresenter<AboutVideoView> {

    public abstract void loadDetail(String id);

    public abstract void loadMoreRelated();

    public abstract void loadRelated(String id);

    public abstract VideoDetailEntity getVideoDetail();

    public abstract List<VideoListEntity> getRelatedVideos();

    public abstract void refreshDetail();
}

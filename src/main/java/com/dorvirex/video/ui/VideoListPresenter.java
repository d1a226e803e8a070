/*
 * Abstract presenter bound to a VideoListView; subclasses supply refresh, loading more, and access
 * to the current list of video entries.
 */
package com.dorvirex.video.ui;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.video.entity.VideoListEntity;

import java.util.List;

public abstract class VideoListPresenter extends BasePresenter<VideoListView> {
    public abstract void refresh();
    public abstract void loadMore();
    public abstract List<VideoListEntity> getVideoList();
}

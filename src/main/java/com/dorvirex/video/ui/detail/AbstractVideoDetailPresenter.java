/*
 * Abstract presenter bound to a VideoDetailView; subclasses load the detail for a given video id.
 */
package com.dorvirex.video.ui.detail;

import com.lib.base.base.mvp.BasePresenter;

public abstract class AbstractVideoDetailPresenter extends BasePresenter<VideoDetailView> {
    public abstract void loadVideoDetail(String videoId);
}

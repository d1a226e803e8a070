package com.dorvirex.topic.ui.detail.video;

import com.dorvirex.api.module.topic.entity.TopicDetailEntity;
import com.lib.base.base.mvp.BasePresenter;

import java.util.List;

/**
 * Contract of the topic video tab presenter. detachView goes through reset, which subclasses
 * extend to drop their requests and state.
 */
public abstract class TopicVideoBasePresenter extends BasePresenter<TopicVideoView> {
    public abstract List<TopicDetailEntity.TopicDetailListEntity> getItems();

    public abstract void loadMore();

    public abstract void refresh();

    public void reset() {
        super.detachView();
    }

    @Override
    public void detachView() {
        reset();
    }
}

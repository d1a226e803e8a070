package com.dorvirex.topic.ui.detail.total;

import com.dorvirex.api.module.topic.entity.TopicListEntity;
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity;
import com.lib.base.base.mvp.BasePresenter;

import java.util.List;

/**
 * Contract of the 综合 tab presenter. detachView goes through reset, which subclasses extend to
 * drop their requests and state.
 */
public abstract class TopicTotalBasePresenter extends BasePresenter<TopicTotalView> {
    public abstract List<TopicMultiItemEntity> getItems();

    public abstract TopicListEntity getTopicInfo();

    public abstract void loadOtherTopics();

    public abstract void loadMore();

    public abstract void refresh();

    public abstract void follow(String id);

    public abstract void unfollow(String id);

    public void reset() {
        super.detachView();
    }

    @Override
    public void detachView() {
        reset();
    }
}

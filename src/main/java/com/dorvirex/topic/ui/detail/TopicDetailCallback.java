package com.dorvirex.topic.ui.detail;

import android.view.View;

import com.dorvirex.api.module.topic.entity.TopicListEntity;

/**
 * Implemented by the topic detail activity for its tabs: the toolbar follow view and the topic
 * loaded by the first tab.
 */
public interface TopicDetailCallback {
    View getRightView();

    void onTopicLoaded(TopicListEntity entity);

    default void setTopicInfo(TopicListEntity entity) {
        onTopicLoaded(entity);
    }

    default View getFollowView() {
        return getRightView();
    }
}

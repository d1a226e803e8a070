/*
 * Declares the callbacks the 综合 tab presenter drives: the topic header on refresh, appended
 * multi-type pages, other-topic suggestions, a follow-button redraw, and empty or error states.
 * Each default method forwards unchanged to one abstract method. getTopicId is how the presenter
 * asks the screen which topic to load.
 */
package com.dorvirex.topic.ui.detail.total;

import com.dorvirex.api.module.topic.entity.TopicListEntity;
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity;
import com.lib.base.base.mvp.MvpView;

import java.util.List;

/**
 * The 综合 tab of a topic. The presenter's names (showTopicDetail, loadMoreSuccess,
 * showOtherTopics, updateAttentionStatus) pass on to the ones the screen implements.
 */
public interface TopicTotalView extends MvpView {
    void refreshSuccess(TopicListEntity entity);

    void refreshError(String msg);

    /**
     * hasMore is passed through as given, with no inversion.
     */
    void appendData(boolean hasMore, List<TopicMultiItemEntity> newData);

    void showEmpty(String hint);

    String getTopicId();

    void loadError(String msg);

    void showMoreTopics(List<TopicListEntity> data);

    /**
     * Takes no arguments, so the screen must read the current follow state itself.
     */
    void updateFollowButton();

    default void showTopicDetail(TopicListEntity entity) {
        refreshSuccess(entity);
    }

    default void loadMoreSuccess(boolean hasMore, List<TopicMultiItemEntity> newData) {
        appendData(hasMore, newData);
    }

    default void showOtherTopics(List<TopicListEntity> data) {
        showMoreTopics(data);
    }

    default void updateAttentionStatus() {
        updateFollowButton();
    }
}

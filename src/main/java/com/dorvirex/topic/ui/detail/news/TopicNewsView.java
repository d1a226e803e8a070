package com.dorvirex.topic.ui.detail.news;

import com.dorvirex.api.module.topic.entity.TopicDetailEntity;
import com.lib.base.base.mvp.MvpView;

import java.util.List;

/**
 * The 快讯 tab of a topic. The presenter's names (showShareList, showList, showMore, showError)
 * pass on to the ones the screen implements.
 */
public interface TopicNewsView extends MvpView {
    void onRequestFailed(String msg);

    void showShareDialog(List<TopicDetailEntity.TopicDetailListEntity> list);

    void onDataLoaded(boolean append, List<TopicDetailEntity.TopicDetailListEntity> data);

    void onDataChanged();

    void showEmpty(String hint);

    String getTopicId();

    void loadError(String msg);

    default void showShareList(List<TopicDetailEntity.TopicDetailListEntity> list) {
        showShareDialog(list);
    }

    default void showList() {
        onDataChanged();
    }

    default void showMore(boolean hasMore, List<TopicDetailEntity.TopicDetailListEntity> data) {
        onDataLoaded(hasMore, data);
    }

    default void showError(String msg) {
        onRequestFailed(msg);
    }
}

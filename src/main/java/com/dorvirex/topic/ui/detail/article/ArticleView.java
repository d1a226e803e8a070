package com.dorvirex.topic.ui.detail.article;

import com.dorvirex.api.module.topic.entity.TopicDetailEntity;
import com.lib.base.base.mvp.MvpView;

import java.util.List;

/**
 * Article tab of a topic (not among the tabs the detail screen pages). The presenter's names
 * (refreshError, notifyDataChanged, loadMoreComplete) pass on to the ones the screen implements.
 */
public interface ArticleView extends MvpView {
    void showError(String msg);

    void showData(boolean hasMore, List<TopicDetailEntity.TopicDetailListEntity> newData);

    void showRefreshed();

    void showEmpty(String hint);

    String getTopicId();

    void loadError(String msg);

    default void refreshError(String msg) {
        showError(msg);
    }

    default void notifyDataChanged() {
        showRefreshed();
    }

    default void loadMoreComplete(boolean hasMore, List<TopicDetailEntity.TopicDetailListEntity> newData) {
        showData(hasMore, newData);
    }
}

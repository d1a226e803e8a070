package com.dorvirex.topic.ui.detail.video;

import com.dorvirex.api.module.topic.entity.TopicDetailEntity;
import com.lib.base.base.mvp.MvpView;

import java.util.List;

/**
 * Video tab of a topic (not among the tabs the detail screen pages).
 */
public interface TopicVideoView extends MvpView {
    void showEmpty(String hint);

    void refreshError(String msg);

    void loadMoreSuccess(boolean hasMore, List<TopicDetailEntity.TopicDetailListEntity> newData);

    void refreshSuccess();

    String getTopicId();

    void loadError(String msg);
}

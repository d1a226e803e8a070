package com.dorvirex.topic.ui.list;

import com.dorvirex.api.module.topic.entity.TopicListEntity;
import androidx.fragment.app.Fragment;

import com.lib.base.base.mvp.MvpView;

import java.util.List;

/**
 * Hot topic list screen. The presenter reports through the short names (showList, showMore,
 * showError); each passes on to the method the screen implements.
 */
public interface TopicListView extends MvpView {
    /** An activity screen has no fragment. */
    @Override
    default Fragment getFragment() {
        return null;
    }

    void loadError(String msg);

    void refreshComplete();

    void refreshError(String msg);

    /**
     * finishing true ends paging.
     */
    void loadMoreSuccess(boolean finishing, List<TopicListEntity> topicList);

    void showEmpty(String hint);

    default void showList() {
        refreshComplete();
    }

    /**
     * hasMore is whether the page brought items; paging ends when it brought none.
     */
    default void showMore(boolean hasMore, List<TopicListEntity> topicList) {
        loadMoreSuccess(!hasMore, topicList);
    }

    default void showError(String msg) {
        refreshError(msg);
    }
}

/*
 * Declares the callbacks the followed-topics presenter drives: refresh, a single row's follow
 * state, appended pages, and empty or error states. Each of the four default methods forwards its
 * arguments unchanged to one of the six abstract methods, so a screen implements only those six.
 */
package com.dorvirex.topic.ui.attention;

import com.dorvirex.api.module.topic.entity.TopicListEntity;
import com.lib.base.base.mvp.MvpView;

import java.util.List;

/**
 * My followed topics. The presenter's names (notifyItemChanged, notifyDataChanged,
 * loadMoreComplete, showEmpty) pass on to the ones the screen implements.
 */
public interface AttentionTopicView extends MvpView {
    void refreshSuccess();

    void attentionStatusChanged(int position);

    void loadMoreSuccess(boolean hasMore, List<TopicListEntity> newData);

    void showEmptyView(String hint);

    void refreshError(String msg);

    void loadError(String msg);

    default void notifyItemChanged(int position) {
        attentionStatusChanged(position);
    }

    default void notifyDataChanged() {
        refreshSuccess();
    }

    default void loadMoreComplete(boolean hasMore, List<TopicListEntity> newData) {
        loadMoreSuccess(hasMore, newData);
    }

    default void showEmpty(String hint) {
        showEmptyView(hint);
    }
}

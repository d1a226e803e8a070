package com.dorvirex.wiki.ui.attention;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.wiki.entity.WikiEntity;

import java.util.List;

/**
 * View of the followed-entries list. The presenter's calls (showError, appendWikis, showList,
 * refreshItem) reach the screen's methods below.
 */
public interface AttentionView extends MvpView {
    void showEmpty(String hint);

    void loadError(String msg);

    void showRefreshError(String msg);

    void showWikiList(boolean isEnd, List<WikiEntity> newData);

    void onAttentionChanged();

    void refreshList(int newPosition);

    default void showError(String msg) {
        showRefreshError(msg);
    }

    /**
     * The presenter passes whether the page had items (more may follow); the screen takes whether
     * the list has ended.
     */
    default void appendWikis(boolean hasMore, List<WikiEntity> list) {
        showWikiList(!hasMore, list);
    }

    default void showList() {
        onAttentionChanged();
    }

    default void refreshItem(int position) {
        refreshList(position);
    }
}

package com.dorvirex.wiki.ui.detail.article;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.wiki.entity.WikiArticleEntity;

import java.util.List;

/**
 * View of the entry's news tab. The presenter reads getSId and calls showList/appendArticles,
 * which the screen implements as getWikiId/onRefreshComplete/showArticles.
 */
public interface ArticleView extends MvpView {
    String getWikiId();

    void showEmpty(String hint);

    void showError(String msg);

    void loadError(String msg);

    void onRefreshComplete();

    void showArticles(boolean isEnd, List<WikiArticleEntity> newData);

    default String getSId() {
        return getWikiId();
    }

    default void showList() {
        onRefreshComplete();
    }

    /**
     * The presenter passes whether the page had items (more may follow); the screen takes whether
     * the list has ended.
     */
    default void appendArticles(boolean hasMore, List<WikiArticleEntity> list) {
        showArticles(!hasMore, list);
    }
}

/*
 * Lists what a game article-list presenter can read from its view (sort order, category name, page
 * size and page index) and the hooks it calls to show articles, an empty state or messages.
 */
package com.dorvirex.game.ui;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public interface GameArticleListView extends MvpView {

    String getSortOrder();

    String getCategoryName();
    int getPageSize();
    Integer getPageIndex();

    @Override
    FragmentActivity getActivity();

    void showMessage6(final String message);
    void showRefreshError(final String message);
    void showEmpty();

    void showArticles(final boolean hasMore, final List<ArticleListEntity> listEntityList);

    void loadError(final String message);
}

/*
 * Declares what a presenter bound to GameArticleListView must offer: refresh, load the next page,
 * and return a list of ArticleListEntity.
 */
package com.dorvirex.game.ui;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public abstract class GameArticleListPresenter extends BasePresenter<GameArticleListView> {

    public abstract void refresh();
    public abstract void loadNextPage();

    public abstract List<ArticleListEntity> fetchArticles();
}

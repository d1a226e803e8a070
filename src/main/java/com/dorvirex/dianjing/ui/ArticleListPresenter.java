/*
 * Declares what a presenter bound to ArticleListView must offer: refresh, load the next page, and
 * return a list of ArticleListEntity.
 */
package com.dorvirex.dianjing.ui;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public abstract class ArticleListPresenter extends BasePresenter<ArticleListView> {

    public abstract void refresh();
    public abstract void loadNextPage();

    public abstract List<ArticleListEntity> fetchArticles();
}

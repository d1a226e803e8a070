/*
 * Abstract presenter bound to an ArticleListView; subclasses supply refresh, loading more, and
 * access to the article entries they hold.
 */
package com.dorvirex.vrxr.ui;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public abstract class ArticleListPresenter extends BasePresenter<ArticleListView> {
    public abstract void refresh();
    public abstract void loadMore();

    public abstract List<ArticleListEntity> getArticleList();
}

/*
 * Declares the operations a concrete article-search presenter must supply for its ArticleView: an
 * initial load, an article request taking a refresh flag, and access to the articles held so far.
 */
package com.dorvirex.search.ui.article;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

/**
 * 文章搜索 Presenter 基类。
 */
public abstract class ArticlePresenter2 extends BasePresenter<ArticleView> {
    public abstract void loadData();

    public abstract void requestArticles(boolean isRefresh);

    public abstract List<ArticleListEntity> getArticleList();
}

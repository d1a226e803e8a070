/*
 * Declares the operations a concrete news-search presenter must supply for its NewsView: an
 * initial load, a news request taking a refresh flag, and access to the items held so far.
 */
package com.dorvirex.search.ui.newsinfo;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.newinformation.entity.NewsEntity;

import java.util.List;

/**
 * 快讯搜索 Presenter 基类。
 */
public abstract class NewsPresenter2 extends BasePresenter<NewsView> {
    public abstract void loadData();

    public abstract void requestNews(boolean isRefresh);

    public abstract List<NewsEntity> getNewsList();
}

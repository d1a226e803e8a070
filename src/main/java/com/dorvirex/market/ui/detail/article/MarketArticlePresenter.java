/*
 * Abstract presenter for a currency's article list. Subclasses implement refreshing, loading more
 * and returning the current articles, while refresh and loadMore are the entry points the screen
 * calls and each forwards to one abstract method.
 */
package com.dorvirex.market.ui.detail.article;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.market.entity.MarketArticleEntity;

import java.util.List;

/**
 * 货币文章Presenter
 */
public abstract class MarketArticlePresenter extends BasePresenter<MarketArticleView> {
    public abstract void refreshArticles();
    public abstract void loadMoreArticles();
    public abstract List<MarketArticleEntity> getArticles();

    /**
     * The screen's names: loadMoreArticles loads page 1, refreshArticles the next page.
     */
    public void refresh() {
        loadMoreArticles();
    }

    public void loadMore() {
        refreshArticles();
    }
}

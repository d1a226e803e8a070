package com.dorvirex.my.ui.article;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

/**
 * 文章列表presenter。
 */
public abstract class AbstractArticlePresenter extends BasePresenter<ArticleView> {

    /**
     * Hands the view the presenter's article list; whether it is shared or copied is left to the
     * implementation.
     */
    public abstract List<ArticleListEntity> getArticleList();


    /**
     * refresh() asks for the next page, which answers through ArticleView.showArticles. loadMore()
     * starts again from page 1, which answers through ArticleView.showNoData.
     */
    public abstract void refresh();

    public abstract void loadMore();
}

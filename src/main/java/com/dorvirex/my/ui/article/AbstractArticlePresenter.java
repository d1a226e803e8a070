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
     * refresh() and loadMore() both answer through ArticleView.showArticles, and its isRefresh
     * flag tells them apart.
     */
    public abstract void refresh();

    public abstract void loadMore();
}

package com.dorvirex.wiki.ui.detail.article;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.wiki.entity.WikiArticleEntity;

import java.util.List;

/**
 * Contract of the entry's news tab presenter, bound to ArticleView.
 */
public abstract class ArticlePresenter2 extends BasePresenter<ArticleView> {
    public abstract List<WikiArticleEntity> getArticleList();

    public abstract void refresh();

    public abstract void loadNextPage();

    /**
     * Releases the presenter's requests; runs when the view detaches.
     */
    public void reset() {
    }

    @Override
    public void detachView() {
        reset();
        super.detachView();
    }
}

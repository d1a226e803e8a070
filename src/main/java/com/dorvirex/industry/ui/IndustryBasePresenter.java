/*
 * Declares what a presenter bound to IndustryView must offer: refresh and page an article list,
 * return the articles, and load the industry index.
 */
package com.dorvirex.industry.ui;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public abstract class IndustryBasePresenter extends BasePresenter<IndustryView>{

    public abstract void refresh();
    public abstract void loadNextPage();

    public abstract List<ArticleListEntity> fetchArticles();

    public abstract void loadIndex();
}

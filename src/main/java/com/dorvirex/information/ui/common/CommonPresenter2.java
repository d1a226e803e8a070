/*
 * Abstract presenter for CommonView that refreshes or extends an article list and exposes the
 * articles loaded so far through getArticles.
 */
package com.dorvirex.information.ui.common;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public abstract class CommonPresenter2 extends BasePresenter<CommonView> {

    public abstract void refreshList();

    public abstract void loadNextPage();

    public abstract List<ArticleListEntity> getArticles();
}

/*
 * Abstract presenter bound to RecommendSubjectView that declares refresh and load-more actions,
 * plus accessors for the current article list and subject detail, leaving all behavior to
 * subclasses.
 */
package com.dorvirex.information.ui.recommend.subject;

import com.lib.base.base.mvp.MvpPresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse;

import java.util.List;

public abstract class RecommendSubjectPresenter extends MvpPresenter<RecommendSubjectView> {
    public abstract void refresh();
    public abstract List<ArticleListEntity> getArticleList();
    public abstract void loadMore();
    public abstract SubjectDetailWrapResponse getSubjectDetail();
}

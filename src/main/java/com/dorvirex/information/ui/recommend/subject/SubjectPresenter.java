/*
 * Declares, as abstract operations, the presenter for a single subject. requestDetail and
 * requestArticles each take the subject id, and the getters expose the loaded detail and articles.
 */
package com.dorvirex.information.ui.recommend.subject;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.ArticleListEntity;
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse;

import java.util.List;

public abstract class SubjectPresenter extends BasePresenter<SubjectView> {
    public abstract void requestDetail(String id);

    public abstract void requestArticles(String id);

    public abstract List<ArticleListEntity> getArticles();

    public abstract SubjectDetailWrapResponse getSubjectDetail();

    /**
     * refresh and loadMore take no id, so implementations need one from elsewhere, such as
     * SubjectView.getSubjectId.
     */
    public abstract void refresh();

    public abstract void loadMore();
}

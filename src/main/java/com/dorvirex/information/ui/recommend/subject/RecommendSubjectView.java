/*
 * View contract for the recommended-subject screen: it supplies the subject id and its activity,
 * and receives subject detail, article pages, empty and error states, and messages.
 */
package com.dorvirex.information.ui.recommend.subject;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.ArticleListEntity;
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse;

import java.util.List;

public interface RecommendSubjectView extends MvpView {
    /**
     * Overrides the MvpView method with a FragmentActivity return type.
     */
    @Override
    FragmentActivity getActivity();
    void loadError(String error);
    String getSubjectId();

    void showSubjectDetail(SubjectDetailWrapResponse.SubjectDetailEntity entity);
    void showArticles(boolean b, List<ArticleListEntity> list);
    void showEmpty(String error);
    void showMessage(String msg);
}

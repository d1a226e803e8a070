/*
 * Display callbacks for one subject: its detail entity, a total, articles with a hasMore flag, and
 * error, notice and toast text.
 */
package com.dorvirex.information.ui.recommend.subject;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.ArticleListEntity;
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse;

import java.util.List;

public interface SubjectView extends MvpView {
    @Override
    FragmentActivity getActivity();

    void loadError(String msg);

    void showNotice(String msg);

    /**
     * Lets the presenter read the subject id back from the view, because refresh and loadMore
     * carry none.
     */
    String getSubjectId();

    void showToast(String msg);

    void showTotal(int total);

    void showArticles(boolean hasMore, List<ArticleListEntity> data);

    void showSubjectDetail(SubjectDetailWrapResponse.SubjectDetailEntity data);
}

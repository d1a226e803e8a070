/*
 * View contract for a circle's page, driven by CirclePresenter. The presenter can read the circle
 * id and current page number from it, and it takes back the circle detail, question batches with
 * an isRefresh flag, a count, and error or message text.
 */
package com.dorvirex.question.ui.circle;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.question.entity.CircleDetailWrapEntity;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

import java.util.List;

public interface CircleView extends MvpView {
    /**
     * These two getters give the id and page number that CirclePresenter.loadQuestions takes as
     * arguments.
     */
    String getCircleId();
    int getPageNum();
    void showQuestions(boolean isRefresh, List<QuestionListWrapEntity.QuestionListEntity> questions);
    void finishRefresh();
    void loadError(String msg);
    @Override
    FragmentActivity getActivity();
    void showMessage(String msg);
    void updateCount(int count);
    void showCircleDetail(CircleDetailWrapEntity.CircleDetailEntity detail);
    void refreshError(String msg);
}

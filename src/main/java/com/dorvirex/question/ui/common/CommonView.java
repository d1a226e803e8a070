/*
 * Declares the state a view reports (user id, keyword, first page, empty, login and collected
 * flags) and the callbacks that show it questions, titles, counts, messages and errors, on top of
 * MvpView.
 */
package com.dorvirex.question.ui.common;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

import java.util.List;

public interface CommonView extends MvpView {
    String getUserId();
    String getKeyword();
    void showQuestions(boolean hasMore, List<QuestionListWrapEntity.QuestionListEntity> questions);
    /**
     * Overrides MvpView's getActivity, so every implementer must return a FragmentActivity.
     */
    @Override
    FragmentActivity getActivity();
    boolean isFirstPage();
    void showTitle(String title);
    boolean isEmptyState();
    void updateCount(int count);
    void loadError(String msg);
    boolean isLoggedIn();
    boolean isCollected();
    void showQuestionInfo(QuestionListWrapEntity questionInfo);
    void showMessage(String msg);
    void refreshFailed(String msg);
}

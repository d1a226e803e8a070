/*
 * View contract for the question detail screen. It gives the presenter the question id, and takes
 * back a question to show, a count, and info for the current question.
 */
package com.dorvirex.question.ui.detail;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

public interface DetailView extends MvpView {
    String getQuestionId();
    void showQuestion(QuestionListWrapEntity.QuestionListEntity question);
    @Override
    FragmentActivity getActivity();
    void updateCount(int count);
    void showQuestionInfo(QuestionListWrapEntity.QuestionListEntity currentQuestion);
}

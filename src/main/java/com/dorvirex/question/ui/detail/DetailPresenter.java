/*
 * Abstract presenter for a question detail screen, bound to DetailView. It exposes a question list
 * and a single current question, a refresh call, an update for one item at a list position with a
 * flip flag, and a state change keyed by question id and an int action.
 */
package com.dorvirex.question.ui.detail;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

import java.util.List;

public abstract class DetailPresenter extends BasePresenter<DetailView> {
    public abstract List<QuestionListWrapEntity.QuestionListEntity> getQuestions();
    public abstract QuestionListWrapEntity.QuestionListEntity getQuestion();
    public abstract void refresh();
    public abstract void updateQuestion(QuestionListWrapEntity.QuestionListEntity item, int position, boolean isFlip);
    public abstract void setQuestionState(String questionId, int action);
}

/*
 * Declares the operations a concrete question-search presenter must supply for its QuestionView:
 * an initial load, a question request taking a refresh flag, and access to the loaded entries,
 * typed as the nested QuestionListEntity.
 */
package com.dorvirex.search.ui.question;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

import java.util.List;

/**
 * 问答搜索 Presenter 基类。
 */
public abstract class QuestionPresenter extends BasePresenter<QuestionView> {
    public abstract void loadData();

    public abstract void requestQuestions(boolean isRefresh);

    public abstract List<QuestionListWrapEntity.QuestionListEntity> getQuestionList();
}

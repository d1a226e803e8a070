/*
 * Declares an abstract presenter bound to CommonView through MvpPresenter that loads, refreshes
 * and searches questions, updates one question's status by id and list position, and exposes the
 * loaded entries; subclasses implement everything.
 */
package com.dorvirex.question.ui.common;

import com.lib.base.base.mvp.MvpPresenter;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

import java.util.List;

public abstract class CommonPresenter2 extends MvpPresenter<CommonView> {

    public abstract void loadQuestions();
    public abstract void refresh();

    public abstract void updateQuestionStatus(String questionId, int position);
    public abstract List<QuestionListWrapEntity.QuestionListEntity> getQuestions();
    public abstract void  searchQuestions(String keyword, int questionType, boolean showPro);
}

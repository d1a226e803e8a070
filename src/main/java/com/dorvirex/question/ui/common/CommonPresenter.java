/*
 * Abstract presenter for a question list, bound to CommonView. Subclasses hold the loaded
 * questions, load a page by id and page number, page further or reload, and set a question state
 * given a type string and an int.
 */
package com.dorvirex.question.ui.common;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

import java.util.List;

public abstract class CommonPresenter extends BasePresenter<CommonView> {
    public abstract List<QuestionListWrapEntity.QuestionListEntity> getQuestions();
    public abstract void loadQuestions(String id, int pageNum, boolean isRefresh);
    public abstract void loadMore();
    public abstract void refresh();
    public abstract void setQuestionState(String type, int state);
}

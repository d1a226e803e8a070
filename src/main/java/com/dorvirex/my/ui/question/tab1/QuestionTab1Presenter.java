/*
 * Abstract presenter for the first question tab, typed to QuestionTab1View; subclasses implement
 * refresh, load-more and access to the current MyQuestionEntity list.
 */
package com.dorvirex.my.ui.question.tab1;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MyQuestionEntity;

import java.util.List;

public abstract class QuestionTab1Presenter extends BasePresenter<QuestionTab1View> {
    
    /**
     * 刷新数据
     */
    public abstract void refresh();
    
    /**
     * 加载更多
     */
    public abstract void loadMore();
    
    /**
     * 获取当前数据列表
     */
    public abstract List<MyQuestionEntity> getQuestions();
}

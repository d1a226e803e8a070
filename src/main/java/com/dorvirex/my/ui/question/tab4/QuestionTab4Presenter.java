/*
 * Abstract presenter for the fourth question tab, typed to QuestionTab4View; subclasses implement
 * refresh, load-more and access to the MyQuestionEntity list.
 */
package com.dorvirex.my.ui.question.tab4;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MyQuestionEntity;

import java.util.List;

public abstract class QuestionTab4Presenter extends BasePresenter<QuestionTab4View> {
    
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

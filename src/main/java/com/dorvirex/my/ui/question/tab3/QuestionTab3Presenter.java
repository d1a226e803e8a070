/*
 * Abstract presenter for the third question tab, typed to QuestionTab3View; subclasses implement
 * refresh, load-more and access to the MyQuestionEntity list.
 */
package com.dorvirex.my.ui.question.tab3;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MyQuestionEntity;

import java.util.List;

public abstract class QuestionTab3Presenter extends BasePresenter<QuestionTab3View> {
    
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

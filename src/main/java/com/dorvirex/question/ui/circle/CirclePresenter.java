/*
 * Abstract presenter for one circle's page, bound to CircleView. Subclasses hold the circle detail
 * and its question list, load questions by circle id and page number, page further with loadMore,
 * reload with refresh, and change the follow state.
 */
package com.dorvirex.question.ui.circle;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.question.entity.CircleDetailWrapEntity;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

import java.util.List;

public abstract class CirclePresenter extends BasePresenter<CircleView> {
    public abstract CircleDetailWrapEntity.CircleDetailEntity getCircleDetail();
    public abstract List<QuestionListWrapEntity.QuestionListEntity> getQuestions();
    public abstract void loadQuestions(String id, int pageNum, boolean isRefresh);
    /**
     * The follow state arrives as an int, not a boolean, so its coding is left to the implementing
     * subclass.
     */
    public abstract void follow(String circleId, int isFollowed);
    public abstract void loadMore();
    public abstract void refresh();
}

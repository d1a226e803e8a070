/*
 * Declares the paging calls and list access the article tab presenter offers its ArticleView.
 * getDataList returns exactly what the subclass's getList returns.
 */
package com.dorvirex.topic.ui.detail.article;

import com.dorvirex.api.module.topic.entity.TopicDetailEntity;
import com.lib.base.base.mvp.BasePresenter;

import java.util.List;

/**
 * Contract of the topic article tab presenter.
 */
public abstract class BaseArticlePresenter extends BasePresenter<ArticleView> {
    public abstract List<TopicDetailEntity.TopicDetailListEntity> getList();

    public List<TopicDetailEntity.TopicDetailListEntity> getDataList() {
        return getList();
    }

    public abstract void loadMore();

    public abstract void refresh();
}

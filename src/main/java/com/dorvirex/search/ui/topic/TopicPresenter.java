/*
 * Declares the operations a concrete topic-search presenter must supply for its TopicView: an
 * initial load, a refresh that takes no flag, and access to the topics held so far.
 */
package com.dorvirex.search.ui.topic;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.topic.entity.TopicListEntity;

import java.util.List;

/**
 * 话题搜索 Presenter 基类。
 */
public abstract class TopicPresenter extends BasePresenter<TopicView> {
    public abstract void loadData();

    public abstract void refresh();

    public abstract List<TopicListEntity> getTopicList();
}

/*
 * Lists the callbacks a topic-search screen gives its presenter: topic lists with a refresh flag,
 * the keyword, refresh completion or error, results and load errors. getActivity is redeclared to
 * return FragmentActivity, so callers need no cast.
 */
package com.dorvirex.search.ui.topic;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.topic.entity.TopicListEntity;

import java.util.List;

/**
 * 话题搜索 MVP-V 契约。
 */
public interface TopicView extends MvpView {
    void showTopicList(boolean isRefresh, List<TopicListEntity> dataList);

    String getKeyword();

    void refreshComplete();

    void showResult(boolean success, String tag, String msg);

    void refreshError(String message);

    @Override
    FragmentActivity getActivity();
    void loadError(String msg);
}

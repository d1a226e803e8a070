/*
 * Lists the callbacks a news-search screen gives its presenter: news lists whose flag is named
 * hasMore, the keyword, the page number, refresh completion, results and errors. getActivity is
 * redeclared to return FragmentActivity, so callers need no cast.
 */
package com.dorvirex.search.ui.newsinfo;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.newinformation.entity.NewsEntity;

import java.util.List;

/**
 * 快讯搜索 MVP-V 契约。
 */
public interface NewsView extends MvpView {
    void showNewsList(boolean hasMore, List<NewsEntity> dataList);

    String getKeyword();

    void onRefreshComplete();

    int getPageNum();

    void showResult(boolean success, String tag, String msg);

    void showError(String message);

    @Override
    FragmentActivity getActivity();
    void loadError(String msg);
}

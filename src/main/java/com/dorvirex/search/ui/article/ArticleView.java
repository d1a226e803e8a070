/*
 * Lists the callbacks an article-search screen gives its presenter: article lists with a refresh
 * flag, the keyword, the page number, emptiness, refresh and failure signals, and results.
 * getActivity is redeclared to return FragmentActivity, so callers need no cast.
 */
package com.dorvirex.search.ui.article;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

/**
 * 文章搜索 MVP-V 契约。
 */
public interface ArticleView extends MvpView {
    void showArticleList(boolean isRefresh, List<ArticleListEntity> dataList);

    String getKeyword();

    void onSearchRefresh();

    boolean isEmpty();

    void loadError(String msg);

    int getPageNum();

    void showResult(boolean success, String tag, String msg);

    void onRequestFailed(String message);

    @Override
    FragmentActivity getActivity();
}

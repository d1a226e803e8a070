/*
 * View contract an article list screen implements: the presenter reads the host activity, category
 * id, keyword, article id and page number from it. It pushes back article lists, empty codes,
 * toasts and errors.
 */
package com.dorvirex.vrxr.ui;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public interface ArticleListView extends MvpView {
    @Override
    FragmentActivity getActivity();

    Integer getCategoryId();
    String getKeyword();
    String getArticleId();
    int getPageNumber();

    void showEmptyView(String code);
    void showToast(String msg);
    void loadError(String error);


    void showArticleList(boolean refresh, List<ArticleListEntity> newsList);

    void articleList();
}

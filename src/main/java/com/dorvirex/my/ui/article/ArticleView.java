package com.dorvirex.my.ui.article;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.ArticleListEntity;
import com.dorvirex.api.module.my.entity.MyArticleWrapPageEntity;

import java.util.List;

/**
 * 文章列表 view
 */
public interface ArticleView extends MvpView {

    /**
     * Narrowed to FragmentActivity, as in the other views of this module, so presenters need no
     * cast.
     */
    @Override
    FragmentActivity getActivity();


    /**
     * Appends a later page. hasMore is false when that page came back empty, which ends
     * load-more; a first page goes through showNoData instead.
     */
    void showArticles(boolean hasMore, List<ArticleListEntity> articles);


    void showNoData();

    void showToast(String msg);

    void showInfo(String info);

    void showArticleWrap(MyArticleWrapPageEntity articleWrapPageEntity);

    void loadError(String errorMsg);

}

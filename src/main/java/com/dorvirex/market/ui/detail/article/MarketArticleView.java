/*
 * Contract for the article list screen: it supplies its activity and a name, and receives articles
 * with an append flag, a title, load and refresh errors, messages, refresh completion and
 * hide-loading. Two default methods map the names the presenter uses onto these calls.
 */
package com.dorvirex.market.ui.detail.article;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.market.entity.MarketArticleEntity;

import java.util.List;

/**
 * 货币文章View
 */
public interface MarketArticleView extends MvpView {
    @Override
    FragmentActivity getActivity();

    String getName();

    void showArticles(boolean append, List<MarketArticleEntity> articles);

    void loadError(String msg);

    void showTitle(String title);

    void hideLoading();

    void showMessage(String msg);

    void refreshError(String msg);

    void refreshComplete();

    /**
     * Names the presenter calls: the empty/error view and a failed refresh.
     */
    default void showError(String hint) {
        showTitle(hint);
    }

    default void showErrorMessage(String msg) {
        refreshError(msg);
    }
}

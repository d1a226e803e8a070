/*
 * Two-way contract between a common article list screen and its presenter: the view supplies query
 * inputs (keyword, title, selected id, tab count, page size, position), and receives results,
 * errors, empty states and the end of a refresh.
 */
package com.dorvirex.information.ui.common;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public interface CommonView extends MvpView {

    @Override
    FragmentActivity getActivity();

    int getTabCount();

    String getKeyword();

    String getTitle();

    /**
     * Returns a boxed Integer, so callers must allow for null rather than a default number.
     */
    Integer getSelectedId();

    void showToast(String msg);

    void loadError(String errorMessage);

    void showArticleList(boolean success, List<ArticleListEntity> articleListEntities);

    int getPageSize();

    /**
     * Lets the presenter tell the view that a refresh has ended, separately from delivering the
     * article list.
     */
    void onRefreshFinished();

    void showEmptyView(String message);

    int getPosition();
}

/*
 * Lists the hooks an industry presenter calls on its view: a page of articles with a flag, an
 * IndustryIndexEntity, an empty state, and separate error and message displays for refresh, paging
 * and the index.
 */
package com.dorvirex.industry.ui;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.industry.entity.IndustryIndexEntity;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public interface IndustryView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void showMessage(final String message);
    void showRefreshError(final String message);
    void showEmpty();

    void showArticles(final boolean hasMore, final List<ArticleListEntity> listEntityList);

    void showIndustryIndex(IndustryIndexEntity entity);

    void loadError(final String message);

    void showIndexError(final String message);

    /**
     * An implementer that does not override this sends refresh failures to the same display as
     * index errors.
     */
    default void refreshFailed(final String message) { showIndexError(message); }
}

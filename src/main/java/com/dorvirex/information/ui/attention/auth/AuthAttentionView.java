/*
 * Callbacks an author-attention presenter uses to update its screen: article pages, per-item
 * follow state, the author list, toasts, errors and empty states.
 */
package com.dorvirex.information.ui.attention.auth;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public interface AuthAttentionView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void showToast(String msg);

    void loadError(String errorMessage);

    /**
     * success tells the view whether this list came from a successful load.
     */
    void showArticleList(boolean success, List<ArticleListEntity> articleListEntities);

    /**
     * position identifies which item's followed flag the view should redraw.
     */
    void updateFollowState(boolean followed, int position);

    /**
     * Takes no data, so the view reads the authors from its presenter's getAuthors.
     */
    void showAuthors();

    void showEmptyView(String message);

}

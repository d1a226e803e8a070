/*
 * View contract for a user's project list: supplies the user id and receives project batches,
 * empty and error states, and notices.
 */
package com.dorvirex.author.ui.personal.project;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.author.entity.ProjectListEntity;

import java.util.List;

public interface PersonalProjectView extends MvpView {

    @Override
    FragmentActivity getActivity();

    String getUserId();

    void refreshError(String msg);
    /**
     * Routes to refreshError, so general error text lands in the same handler as refresh failures.
     */
    default void showErrorMessage(String msg) { refreshError(msg); }
    /**
     * By default this shows the empty state rather than redrawing items, so an implementer holding
     * data must override it.
     */
    default void refreshList() { showEmpty(); }

    /**
     * The hasMore flag travels with each batch and tells whether another page may follow.
     */
    void showProjects(boolean hasMore, List<ProjectListEntity> listData);

    void showEmpty();

    void loadError(String msg);

    void showNotice(String message);
}

package com.dorvirex.author.ui.personal.project;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.author.entity.ProjectListEntity;

import java.util.List;

public interface PersonalProjectView extends MvpView {

    /**
     * Redeclared so callers through this interface get a FragmentActivity without a cast.
     */
    @Override
    FragmentActivity getActivity();

    String getUserId();

    void refreshError(String msg);
    default void showErrorMessage(String msg) { refreshError(msg); }
    default void refreshList() { showEmpty(); }

    /**
     * The reset flag travels with each batch, so the view can tell which batch it is receiving.
     */
    void showProjects(boolean reset, List<ProjectListEntity> listData);

    void showEmpty();

    void loadError(String msg);

    void showNotice(String message);
}

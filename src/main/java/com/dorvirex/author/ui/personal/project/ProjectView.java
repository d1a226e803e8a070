/*
 * Callbacks a presenter uses to drive the screen: list data with a pull-refresh flag, title, empty
 * and error states, short messages, the owning FragmentActivity and a keyword string the view
 * supplies.
 */
package com.dorvirex.author.ui.personal.project;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.author.entity.ProjectListEntity;

import java.util.List;

public interface ProjectView extends MvpView {
    @Override
    FragmentActivity getActivity();

    void loadError(String retryError);

    void showMessage3(String text);

    void showProjects(boolean showPullRefresh, List<ProjectListEntity> data);

    void showTitle(String title);

    void showEmpty();

    String getKeyword();
}

/*
 * Defines the sectioned news screen: it shows sections, a title, errors, toasts and an empty view,
 * selects a tab, and reports the current tab and category.
 */
package com.dorvirex.newinformation.ui.news;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.newinformation.entity.NewsSectionEntity;

import java.util.List;

public interface NewsView extends MvpView {
    void showEmptyView(String content);
    void showSections(boolean refresh, List<NewsSectionEntity> sections);
    void showTitle(String title);
    void loadError(String message);
    void showToast(String message);
    /**
     * selectTab and getCurrentTab both address tabs by int position.
     */
    void selectTab(int position);
    void notifyDataChanged();
    int getCurrentTab();
    @Override
    FragmentActivity getActivity();
    String getCategory();
}

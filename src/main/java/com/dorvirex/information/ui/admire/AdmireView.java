/*
 * Callbacks a presenter uses to drive an admire-list screen: toasts, error and empty-state
 * messages, hiding the loading state, and showing a page of AdmireListEntity items. getActivity
 * overrides the MvpView method and narrows its return type to FragmentActivity.
 */
package com.dorvirex.information.ui.admire;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.AdmireListEntity;

import java.util.List;

public interface AdmireView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void showToast(String msg);

    void loadError(String errorMessage);

    /**
     * hasMore comes with each delivered list, so the view can decide from it whether to allow
     * loading another page.
     */
    void showAdmireList(boolean hasMore, List<AdmireListEntity> admireListEntities);

    void hideLoading();

    void showEmptyView(String message);

}

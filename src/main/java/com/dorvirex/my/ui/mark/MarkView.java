/*
 * Callbacks for the paged mark list: pages of marks, an empty state, toasts, info text and load
 * errors.
 */
package com.dorvirex.my.ui.mark;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MyMarkEntity;

import java.util.List;

/**
 * 我的标记列表view
 */
public interface MarkView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void showMarkList(boolean isRefresh, List<MyMarkEntity> markList);

    /**
     * The presenter reads the mark type from the view.
     */
    int getMarkType();

    void showEmpty();

    void showToast(String msg);

    void showInfo(String info);

    void loadError(String errorMsg);

}

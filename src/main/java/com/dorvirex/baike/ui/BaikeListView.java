/*
 * View contract for a paged category list: reports column count and whether load-more is on, and
 * receives batches with a hasMore flag.
 */
package com.dorvirex.baike.ui;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.baike.entity.CategoryWrapEntity;

import java.util.List;

public interface BaikeListView extends MvpView {

    @Override
    FragmentActivity getActivity();

    int getColumnCount();

    boolean isLoadMoreEnabled();

    void showCategories(boolean hasMore, List<CategoryWrapEntity> listData);

    void showEmpty();

    void loadError(String msg);

    void showNotice(String message);

    void showMessage4(String str);

    /**
     * Sends error text through showMessage4, so both paths share one display.
     */
    default void showErrorMessage(String msg) { showMessage4(msg); }
}

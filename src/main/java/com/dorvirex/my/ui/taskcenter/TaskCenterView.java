/*
 * Task center screen callbacks: login state query, loading end, short messages, and a
 * FragmentActivity-typed getActivity.
 */
package com.dorvirex.my.ui.taskcenter;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

public interface TaskCenterView extends MvpView {
    boolean isLoggedIn();

    void hideLoading();

    void showMessage(String message);

    @Override
    FragmentActivity getActivity();
}

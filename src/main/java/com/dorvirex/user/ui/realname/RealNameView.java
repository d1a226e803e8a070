/*
 * Callbacks for the real-name flow, reporting either an ID-card-bound state or a verified state to
 * the view.
 */
package com.dorvirex.user.ui.realname;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 实名认证
 */
public interface RealNameView extends MvpView {
    @Override
    FragmentActivity getActivity();

    void showIdCardBound();

    void showVerified();
}

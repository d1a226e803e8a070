/*
 * Profile view contract: the presenter pushes a nickname to display and can reach the host
 * activity.
 */
package com.dorvirex.user.ui.userinfo;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 我的资料页
 */
public interface UserInfoView extends MvpView {

    void showNickname(String nickname);

    @Override
    FragmentActivity getActivity();
}

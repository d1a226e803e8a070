/*
 * View contract that receives a nickname to display and exposes its host FragmentActivity.
 */
package com.dorvirex.user.ui.userinfo.nike;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 修改昵称的view
 */
public interface NikeView extends MvpView {
    void showNickname(String nickname);

    @Override
    FragmentActivity getActivity();
}

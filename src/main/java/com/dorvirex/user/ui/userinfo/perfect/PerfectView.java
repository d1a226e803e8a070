package com.dorvirex.user.ui.userinfo.perfect;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 完善用户资料（设置性别、生日）
 */
public interface PerfectView extends MvpView {

    /**
     * The profile was saved; avatar is the new avatar URL, or empty to keep the stored one.
     */
    void onProfileSaved(String avatar);

    @Override
    FragmentActivity getActivity();
}

package com.dorvirex.user.ui.userinfo.perfect;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 完善用户资料（设置性别、生日）
 */
public interface PerfectView extends MvpView {

    /**
     * Only error display is declared, so success handling is outside this view contract.
     */
    void showError(String msg);

    @Override
    FragmentActivity getActivity();
}

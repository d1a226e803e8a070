/*
 * Presenter contract whose one operation updates user info from a String named file.
 */
package com.dorvirex.user.ui.userinfo;

import com.lib.base.base.mvp.BasePresenter;

public abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public abstract void updateUserInfo(String file);
}

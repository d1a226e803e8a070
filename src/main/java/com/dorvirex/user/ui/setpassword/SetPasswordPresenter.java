/*
 * Presenter contract taking two password strings, pas1 and pas2, in a single set-password call.
 */
package com.dorvirex.user.ui.setpassword;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 设置密码
 */
public abstract class SetPasswordPresenter extends BasePresenter<SetPasswordView> {
     public abstract void setPassword(String pas1, String pas2);
}

/*
 * Presenter contract with one operation that submits a new nickname string.
 */
package com.dorvirex.user.ui.userinfo.nike;

import com.lib.base.base.mvp.BasePresenter;

public abstract class NikePresenter extends BasePresenter<NikeView> {
    public abstract void updateNickname(String nickName);
}

package com.dorvirex.user.ui.realname;

import com.lib.base.base.mvp.BasePresenter;

public abstract class RealNamePresenter2 extends BasePresenter<RealNameView> {
    /**
     * The nickname is not sent; the name and the ID card number are.
     */
    public abstract void submitRealName(String nickname, String name, String idCard);
}

package com.dorvirex.user.ui.realname;

import com.lib.base.base.mvp.BasePresenter;

public abstract class RealNamePresenter2 extends BasePresenter<RealNameView> {
    /**
     * All three values are strings, and the back picture is passed as a URL, not a file.
     */
    public abstract void submitRealName(String userName, String idcardNum, String idcardBackPicUrl);
}

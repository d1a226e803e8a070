/*
 * Abstract presenter for the sign-in screen, bound to SignView; subclasses load sign data, perform
 * sign-in and load progress.
 */
package com.dorvirex.my.ui.sign;

import com.lib.base.base.mvp.BasePresenter;

public abstract class SignPresenter extends BasePresenter<SignView> {
    
    /**
     * 加载签到数据
     */
    public abstract void loadSignData();
    
    /**
     * 签到
     */
    public abstract void signIn();
    
    /**
     * 加载签到进度
     */
    public abstract void loadProgress(int params);
}

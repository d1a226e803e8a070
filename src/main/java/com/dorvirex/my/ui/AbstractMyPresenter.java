/*
 * Declares what the presenter behind MyView must do. Each load method fetches one kind of data,
 * and sendVerifyCode answers through its observer.
 */
package com.dorvirex.my.ui;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.net.ResponseObserver;

public abstract class AbstractMyPresenter extends BasePresenter<MyView> {

    public abstract void  loadMyInfo();
    public abstract void sendVerifyCode(String phone, ResponseObserver<String> callback);
    public abstract void  loadVip();
    public abstract void  loadShakeEvent();
    public abstract void  loadEnterWrap();
}

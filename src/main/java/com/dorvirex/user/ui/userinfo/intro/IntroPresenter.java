/*
 * Presenter contract with one operation that submits new intro text for the user.
 */
package com.dorvirex.user.ui.userinfo.intro;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 修改简介
 */
public abstract class IntroPresenter extends BasePresenter<IntroView> {
    public abstract void updateIntro(String intro);
}

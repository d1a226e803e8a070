/*
 * Abstract presenter over MedalView declaring a medal load and a refresh that takes a vip flag.
 */
package com.dorvirex.author.ui.medal;

import com.lib.base.base.mvp.BasePresenter;

public abstract class MedalPresenter extends BasePresenter<MedalView> {

    public abstract void loadMedals();

    public abstract void refresh(boolean vip);
}

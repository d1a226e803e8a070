/*
 * Presenter contract that saves gender and birth time, both passed as plain strings.
 */
package com.dorvirex.user.ui.userinfo.perfect;

import com.lib.base.base.mvp.BasePresenter;

public abstract class PerfectPresenter extends BasePresenter<PerfectView> {
    public abstract void savePerfectInfo(String gender, String birthTime);

}

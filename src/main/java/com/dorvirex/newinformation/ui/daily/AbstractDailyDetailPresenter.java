/*
 * Declares a detail presenter that loads, shares and exposes one DailyEntity for a
 * DailyDetailView.
 */
package com.dorvirex.newinformation.ui.daily;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.newinformation.entity.DailyEntity;

public abstract class AbstractDailyDetailPresenter extends BasePresenter<DailyDetailView> {
    public abstract void loadDaily();
    public abstract void shareDaily();
    public abstract DailyEntity getDaily();
}

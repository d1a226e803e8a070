/*
 * Declares a paged daily-list presenter for a DailyView: refresh and loadMore fetch pages,
 * favoriteDaily acts on one entity, getDailies exposes the list.
 */
package com.dorvirex.newinformation.ui.daily;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.newinformation.entity.DailyEntity;

import java.util.List;

public abstract class AbstractDailyPresenter extends BasePresenter<DailyView> {
    public abstract void refresh();
    public abstract void loadMore();
    public abstract void favoriteDaily(DailyEntity daily);
    public abstract List<DailyEntity> getDailies();
}

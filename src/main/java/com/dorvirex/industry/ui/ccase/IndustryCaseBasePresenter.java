/*
 * Declares what a presenter bound to IndustryCaseView must offer: refresh, load the next page, and
 * return a list of IndustryCaseEntity.
 */
package com.dorvirex.industry.ui.ccase;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.industry.entity.IndustryCaseEntity;

import java.util.List;

public abstract class IndustryCaseBasePresenter extends BasePresenter<IndustryCaseView>{

    public abstract void refresh();
    public abstract void loadNextPage();

    public abstract List<IndustryCaseEntity> fetchCases();
}

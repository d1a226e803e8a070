/*
 * Declares the abstract presenter contract tied to IndustryServerView through BasePresenter:
 * subclasses fetch industry classes and industries, expose the fetched lists through getters, and
 * refresh.
 */
package com.dorvirex.industry.ui.server;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.industry.entity.IndustryClassEntity;
import com.dorvirex.api.module.industry.entity.IndustryEntity;

import java.util.List;

public abstract class IndustryServerPresenter2 extends BasePresenter<IndustryServerView> {
    public abstract List<IndustryClassEntity> getIndustryClasses();

    public abstract List<IndustryEntity> getIndustries();

    public abstract void fetchIndustryClasses();

    public abstract void fetchIndustries();

    public abstract void refresh();
}

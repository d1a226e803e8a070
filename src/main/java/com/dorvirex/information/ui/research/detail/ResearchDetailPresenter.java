/*
 * Abstract presenter for ResearchDetailView with one operation, loadDetail, that takes no
 * arguments.
 */
package com.dorvirex.information.ui.research.detail;

import com.lib.base.base.mvp.BasePresenter;

public abstract class ResearchDetailPresenter extends BasePresenter<ResearchDetailView> {
    public abstract void loadDetail();
}

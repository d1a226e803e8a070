/*
 * Abstract presenter over BaikeListView declaring a first load, a load-more call and access to the
 * current CategoryWrapEntity list.
 */
package com.dorvirex.baike.ui;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.baike.entity.CategoryWrapEntity;

import java.util.List;

public abstract class BaikeListPresenter extends BasePresenter<BaikeListView> {
    public abstract void loadCategories();

    public abstract void loadMoreCategories();

    public abstract List<CategoryWrapEntity> getCategories();
}

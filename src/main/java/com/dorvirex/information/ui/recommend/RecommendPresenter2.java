/*
 * Declares, as abstract operations, the recommend presenter bound to RecommendView. loadRecommend
 * and loadMoreRecommend take a type and a count, while refresh and loadMore take no arguments. The
 * getters expose the authors, recommend items and activities an implementation holds.
 */
package com.dorvirex.information.ui.recommend;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.action.entity.TLActivityListEntity;
import com.dorvirex.api.module.author.entity.Author;
import com.dorvirex.api.module.information.entity.RecommendMultiItemEntity;

import java.util.List;

public abstract class RecommendPresenter2 extends BasePresenter<RecommendView> {
    public abstract void loadRecommend(String type, int count);

    public abstract void loadMoreRecommend(String type, int count);

    /**
     * Each getter's list comes from the implementation; nothing here fixes whether it is empty or
     * null before loading.
     */
    public abstract List<Author> getAuthors();

    public abstract List<RecommendMultiItemEntity> getRecommendItems();

    public abstract List<TLActivityListEntity> getActivities();

    public abstract void refresh();

    public abstract void loadMore();
}

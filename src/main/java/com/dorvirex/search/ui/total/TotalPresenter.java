package com.dorvirex.search.ui.total;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity;

import java.util.List;

/**
 * 综合搜索 Presenter。
 */
public abstract class TotalPresenter extends BasePresenter<TotalView> {

    /**
     * 执行搜索
     */
    public abstract void searchAll(String keyword, int tagId);

    /**
     * 加载更多
     */
    public abstract void loadMoreAll(String keyword, int pageNum);

    /**
     * 请求搜索数据
     */
    public abstract void requestSearch(boolean isLoadMore);

    /**
     * 获取当前已加载的所有搜索数据
     */
    public abstract List<SearchMultiItemEntity> getSearchItems();
}

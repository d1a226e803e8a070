package com.dorvirex.search.ui.wiki;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.wiki.entity.WikiEntity;

import java.util.List;

/**
 * 百科搜索 Presenter。
 */
public abstract class WikiPresenter extends BasePresenter<WikiView> {

    /**
     * 执行搜索
     */
    public abstract void searchWiki(String keyword, int tagId);

    /**
     * 加载更多
     */
    public abstract void loadMoreWiki(String keyword, int pageNum);

    /**
     * 请求数据
     */
    public abstract void requestWiki(boolean isLoadMore);

    /**
     * 获取数据列表
     */
    public abstract List<WikiEntity> getWikiList();

    /**
     * 重新加载
     */
    public abstract void reload();
}

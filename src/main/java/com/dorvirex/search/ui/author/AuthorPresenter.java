package com.dorvirex.search.ui.author;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.author.entity.Author;

import java.util.List;

/**
 * 作者搜索 Presenter。
 */
public abstract class AuthorPresenter extends BasePresenter<AuthorView> {

    /**
     * 执行搜索
     */
    public abstract void searchAuthors(String keyword, int tagId);

    /**
     * 加载更多
     */
    public abstract void loadMoreAuthors(String keyword, int pageNum);

    /**
     * 请求数据
     */
    public abstract void requestAuthors(boolean isLoadMore);

    /**
     * 获取数据列表
     */
    public abstract List<Author> getAuthorList();

    /**
     * 重新加载
     */
    public abstract void reload();
}

/*
 * Abstract presenter contract bound to ColumnView: subclasses supply refresh and paging calls,
 * category-and-page author loads, and access to the current Author list.
 */
package com.dorvirex.author.ui.column;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.author.entity.Author;

import java.util.List;

public abstract class ColumnPresenter extends BasePresenter<ColumnView> {

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void loadAuthors(String category, int p);

    public abstract void loadMoreAuthors(String category, int p);

    public abstract List<Author> getAuthors();

}

package com.dorvirex.author.ui.column;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.author.entity.Author;

import java.util.List;

/**
 * Contract for the column screen's presenter, bound to ColumnView through BasePresenter.
 */
public abstract class ColumnPresenter extends BasePresenter<ColumnView> {

    public abstract void refresh();

    public abstract void loadMore();

    /**
     * Follows the author s_id, the row at position.
     */
    public abstract void loadAuthors(String s_id, int position);

    /**
     * Unfollows the author s_id, the row at position.
     */
    public abstract void loadMoreAuthors(String s_id, int position);

    public abstract List<Author> getAuthors();

}

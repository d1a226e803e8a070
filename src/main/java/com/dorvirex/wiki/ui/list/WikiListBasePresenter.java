package com.dorvirex.wiki.ui.list;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.wiki.entity.WikiClassEntity;
import com.dorvirex.api.module.wiki.entity.WikiEntity;

import java.util.List;

/**
 * Contract of the wiki catalogue presenter, bound to WikiListView.
 */
public abstract class WikiListBasePresenter extends BasePresenter<WikiListView> {
    public abstract void refresh();

    public abstract void loadNextPage();

    /**
     * The classes and labels last loaded, or null before the first success.
     */
    public abstract WikiClassEntity getClassEntity();

    public abstract List<WikiEntity> getItems();

    public abstract void follow(String s_id, int position);

    public abstract void unfollow(String s_id, int position);

    /**
     * Releases the presenter's requests; runs when the view detaches.
     */
    public void onDestroy() {
    }

    @Override
    public void detachView() {
        onDestroy();
        super.detachView();
    }
}

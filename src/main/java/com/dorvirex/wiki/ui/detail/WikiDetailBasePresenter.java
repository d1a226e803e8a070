package com.dorvirex.wiki.ui.detail;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity;

/**
 * Contract of the wiki entry detail presenter, bound to WikiDetailView.
 */
public abstract class WikiDetailBasePresenter extends BasePresenter<WikiDetailView> {
    public abstract void loadDetail();

    /**
     * The last loaded detail, or null before the first success.
     */
    public abstract WikiDetailEntity getDetailEntity();

    public abstract void follow(String s_id);

    public abstract void unfollow(String s_id);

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

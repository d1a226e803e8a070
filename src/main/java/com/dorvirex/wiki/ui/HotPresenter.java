package com.dorvirex.wiki.ui;

import com.lib.base.base.mvp.BasePresenter;

/**
 * Contract of the wiki home tab presenter, bound to HotView.
 */
public abstract class HotPresenter extends BasePresenter<HotView> {
    public abstract void refresh();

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

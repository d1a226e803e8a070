package com.dorvirex.wiki.ui.attention;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.wiki.entity.WikiEntity;

import java.util.List;

/**
 * Contract of the followed-entries presenter, bound to AttentionView.
 */
public abstract class AttentionPresenter2 extends BasePresenter<AttentionView> {
    public abstract List<WikiEntity> getWikiList();

    public abstract void refresh();

    public abstract void loadNextPage();

    public abstract void attention(String s_id, int position);

    public abstract void cancelAttention(String s_id, int position);

    /**
     * Releases the presenter's requests; runs when the view detaches.
     */
    public void reset() {
    }

    @Override
    public void detachView() {
        reset();
        super.detachView();
    }
}

/*
 * Declares a presenter over a list of news sections: page-level refresh and loadMore, plus
 * loading, toggling and selecting single sections by int position.
 */
package com.dorvirex.newinformation.ui.news;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.newinformation.entity.NewsSectionEntity;

import java.util.List;

public abstract class AbstractNewsPresenter extends BasePresenter<NewsView> {
    public abstract void refresh();
    public abstract void loadMore();
    public abstract void loadSection(int position, boolean refresh);
    /**
     * hasMore is handed in by the caller rather than read from the section here.
     */
    public abstract void toggleSection(int position, boolean hasMore);
    public abstract void selectSection(int position);
    public abstract List<NewsSectionEntity> getSections();
}

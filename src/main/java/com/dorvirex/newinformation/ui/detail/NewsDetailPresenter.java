/*
 * Declares a news-detail presenter for a NewsDetailView that loads an ad and exposes the current
 * NewsEntity.
 */
package com.dorvirex.newinformation.ui.detail;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.newinformation.entity.NewsEntity;

public abstract class NewsDetailPresenter extends BasePresenter<NewsDetailView> {
    public abstract void loadAd();
    public abstract NewsEntity getNews();
}

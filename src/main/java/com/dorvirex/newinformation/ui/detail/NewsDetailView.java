/*
 * Defines the news-detail screen: it shows a NewsEntity, a loading state, and a wiki list with one
 * advertising item, and supplies the news id and host activity.
 */
package com.dorvirex.newinformation.ui.detail;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.newinformation.entity.NewsEntity;
import com.dorvirex.api.module.wiki.entity.WikiEntity;
import com.dorvirex.data.cache.entity.AdvertisingData;

import java.util.List;

public interface NewsDetailView extends MvpView {
    void showNews(NewsEntity news);
    /**
     * Wiki entries and the ad arrive in a single call, so the view gets both at once.
     */
    void showWikiAndAd(List<WikiEntity> wikiList, AdvertisingData ad);
    void showLoading();
    @Override
    FragmentActivity getActivity();
    String getNewsId();
}

/*
 * Display callbacks for the recommend screen: advertising entries from the data cache, a count,
 * recommend items with a boolean flag, a top error notice and plain messages.
 */
package com.dorvirex.information.ui.recommend;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.RecommendMultiItemEntity;
import com.dorvirex.data.cache.entity.AdvertisingData;

import java.util.List;

public interface RecommendView extends MvpView {
    /**
     * Narrowed to FragmentActivity for fragment-based callers.
     */
    @Override
    FragmentActivity getActivity();

    void loadError(String msg);

    void showNotice(String msg);

    void showToast(String msg);

    void showAdvertising(List<AdvertisingData> data);

    void showCount(int count);

    void showRecommendItems(boolean equals, List<RecommendMultiItemEntity> data);

    void showTopError(String noticeContent);
}

package com.dorvirex.wiki.ui;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.wiki.entity.WikiEntity;
import com.dorvirex.api.module.wiki.entity.WikiHotEntity;

import java.util.List;

/**
 * View of the wiki home tab. The presenter calls showData/notifyItemChanged, which the screen
 * implements as showHotData/onDataChanged.
 */
public interface HotView extends MvpView {
    void showEmpty(String hint);

    void showHotData(List<WikiEntity> hotData, List<WikiHotEntity.ClassData> labelData);

    void onDataChanged(int position);

    default void showData(List<WikiEntity> hotData, List<WikiHotEntity.ClassData> labelData) {
        showHotData(hotData, labelData);
    }

    default void notifyItemChanged(int position) {
        onDataChanged(position);
    }
}

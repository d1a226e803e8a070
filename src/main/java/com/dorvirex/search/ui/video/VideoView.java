/*
 * Lists the callbacks a video-search screen gives its presenter: video lists with a refresh flag,
 * the keyword, emptiness, refresh completion or error, results and load errors. getActivity is
 * redeclared to return FragmentActivity, so callers need no cast.
 */
package com.dorvirex.search.ui.video;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.SearchVideoListEntity;

import java.util.List;

/**
 * 视频搜索 MVP-V 契约。
 */
public interface VideoView extends MvpView {
    void showVideoList(boolean isRefresh, List<SearchVideoListEntity> dataList);

    String getKeyword();

    void onRefreshComplete();

    boolean isEmpty();

    void loadError(String msg);

    void showResult(boolean success, String tag, String msg);

    void onRefreshError(String message);

    @Override
    FragmentActivity getActivity();
}

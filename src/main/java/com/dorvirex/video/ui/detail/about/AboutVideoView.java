package com.dorvirex.video.ui.detail.about;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.video.entity.VideoDetailEntity;
import com.dorvirex.api.module.video.entity.VideoListEntity;

import java.util.List;

/**
 * View side of a video's detail and its related list.
 */
public interface AboutVideoView extends MvpView {
    String getTitle();
    @Override
    FragmentActivity getActivity();
    void loadError(String error);
    void refreshComplete();
    /**
     * Empty and error are separate states; showError also carries a message.
     */
    void showEmpty();
    void showError(String error);
    void showEmptyView(String hint);

    void showDetail(VideoDetailEntity videoDetail);

    /**
     * Only pages after the first come here; hasMore is false for an empty page, which ends paging.
     */
    void showRelatedList(boolean hasMore, List<VideoListEntity> relatedList);
}

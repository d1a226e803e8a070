package com.dorvirex.video.ui.detail;

import com.dorvirex.api.module.video.entity.VideoDetailEntity;

/**
 * Receives a loaded video detail; hideDetailLoading asks the host to load and open its share.
 */
public interface VideoDetailCallback {
    void showDetail(VideoDetailEntity detailEntity);

    void hideDetailLoading();
}

/*
 * Callback that receives a video detail entity and a request to hide detail loading.
 */
package com.dorvirex.video.ui.detail;

import com.dorvirex.api.module.video.entity.VideoDetailEntity;

public interface VideoDetailCallback {
    void showDetail(VideoDetailEntity detailEntity);

    void hideDetailLoading();
}

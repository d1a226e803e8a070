/*
 * Click handler that copies a video's H5 detail link, built from its s_id, to the clipboard and
 * confirms with a toast.
 */
package com.dorvirex.video.ui

import android.view.View
import com.lib.base.util.ClipboardUtils
import com.lib.base.common.ToastUtils
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.data.UrlHelper

class ShareCopyLinkListener(val videoEntity: VideoListEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClipboardUtils.copyText(UrlHelper.getVideoDetailH5Url(videoEntity.s_id))
        // The toast follows the copy call directly, with no check of its result.
        ToastUtils.showToast("已成功复制到剪切板")
    }
}

/*
 * Opens a video entry's detail page by turning its s_id into a URL and passing it to AdRouter.
 */
package com.dorvirex.topic.ui.detail.total

import android.view.View
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity
import com.dorvirex.data.AdRouter
import com.dorvirex.data.UrlHelper

internal class VideoItemClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        // This uses getVideoDetailUrl rather than getZixunDetailUrl, though it reads the same s_id
        // field as article entries.
        AdRouter.openUrl(UrlHelper.getVideoDetailUrl(entity.other.s_id))
    }
}

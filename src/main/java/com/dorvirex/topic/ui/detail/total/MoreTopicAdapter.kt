/*
 * Binds each topic into a row of the more-topics list: the cover image, then the name prefixed
 * with '#' and the summary. A topic with no image URL gets the bundled header drawable instead.
 * TopicTotalFragment builds this adapter with a fixed list and sets its click handling.
 */
package com.dorvirex.topic.ui.detail.total

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.topic.R

internal class MoreTopicAdapter(data: List<TopicListEntity>) : BaseQuickAdapter<TopicListEntity, BaseViewHolder>(
    R.layout.module_topic_more_topic_item,
    data
) {
    override fun convert(helper: BaseViewHolder, item: TopicListEntity) {
        val image = helper.getView<ImageView>(R.id.image_iv)
        // Null and empty URLs both take the drawable path, so ImageLoader.load only ever receives
        // a non-empty URL.
        if (item.img_url.isNullOrEmpty()) {
            ImageLoader.loadResource(
                mContext,
                R.drawable.ic_topic_header_bg,
                image
            )
        } else {
            ImageLoader.load(
                mContext,
                item.img_url,
                image
            )
        }
        val nameTv = helper.getView<AppCompatTextView>(R.id.name_tv)
        nameTv.setText("#" + item.name)
        val subTitleTv = helper.getView<AppCompatTextView>(R.id.sub_title_tv)
        subTitleTv.setText(item.summary)
    }
}

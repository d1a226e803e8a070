/*
 * Binds each topic into a row of the other-topics list the same way MoreTopicAdapter does, with
 * its own row layout and a press-scale effect on the row root. The image falls back to the bundled
 * header drawable when the topic has no URL, and the name is shown with a '#' prefix above the
 * summary.
 */
package com.dorvirex.topic.ui.detail.total

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.topic.R

internal class OtherTopicAdapter(data: List<TopicListEntity>) : BaseQuickAdapter<TopicListEntity, BaseViewHolder>(
    R.layout.module_topic_total_topic_item_item,
    data
) {
    override fun convert(helper: BaseViewHolder, item: TopicListEntity) {
        val root = helper.getView<View>(R.id.item_layout)
        // The effect is applied inside convert, so whichever holder a row is bound to gets it on
        // every bind.
        root.addClickScale()
        val image = helper.getView<ImageView>(R.id.image_iv)
        // Null and empty URLs both use the drawable, so ImageLoader.load is only called with a
        // non-empty URL.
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

/*
 * Binds each followed topic to one list row: a cover image, the name with a leading "#", the
 * summary, and a follow button whose text, colour and background show attention_status. The button
 * taps are not handled here. They are registered as child clicks, so the hosting list's
 * child-click listener receives them together with the row position.
 */
package com.dorvirex.topic.ui.attention

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.topic.R

class MyAttentionTopicAdapter(data: MutableList<TopicListEntity>) : BaseQuickAdapter<TopicListEntity, BaseViewHolder>(R.layout.module_topic_attention_item, data) {

    override fun convert(helper: BaseViewHolder, item: TopicListEntity) {
        // Adds the press-scale effect to the follow button. addOnClickListener then routes its
        // taps to the adapter's OnItemChildClickListener rather than to the row click.
        helper.getView<View>(R.id.attention_btn).addClickScale()
        helper.addOnClickListener(R.id.attention_btn)
        // A null or empty img_url falls back to the bundled header drawable, so the row never
        // shows a blank image.
        if (item.img_url.isNullOrEmpty()) {
            ImageLoader.loadResource(mContext, R.drawable.ic_topic_header_bg, helper.getView<ImageView>(R.id.image_iv))
        } else {
            ImageLoader.load(mContext, item.img_url, helper.getView<ImageView>(R.id.image_iv))
        }
        helper.getView<AppCompatTextView>(R.id.name_tv).text = "#" + item.name
        helper.getView<AppCompatTextView>(R.id.sub_title_tv).text = item.summary
        // Only the value 1 counts as followed. Any other value, including 0, gets the follow
        // styling. The fragment's click handler uses the same test to pick cancel or follow.
        if (item.attention_status == 1) {
            helper.getView<AppCompatTextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_author_attention_yes)
            helper.getView<AppCompatTextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_hint))
            helper.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        } else {
            helper.getView<AppCompatTextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_author_attention)
            helper.getView<AppCompatTextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
            helper.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_attention_btn_bg)
        }
    }
}

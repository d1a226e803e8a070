/*
 * Binds each topic-detail list entry to one row of the total-article layout, showing the avatar,
 * name, a membership badge, title, relative time, read count and thumbnail. The avatar and the
 * name both open the author's personal page through ARouter, passing author_id under the "id" key.
 * The adapter keeps no state beyond the list it is given, so whoever owns that list decides which
 * rows appear.
 */
package com.dorvirex.topic.ui.detail.article

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.topic.R

class TopicArticleAdapter(data: MutableList<TopicDetailEntity.TopicDetailListEntity>) :
    BaseQuickAdapter<TopicDetailEntity.TopicDetailListEntity, BaseViewHolder>(R.layout.module_topic_total_article_item, data) {
    /**
     * Runs each time a row is bound. Because row views are recycled, every view is written on
     * every call, including the badge's hidden state.
     */
    override fun convert(helper: BaseViewHolder, item: TopicDetailEntity.TopicDetailListEntity) {
        helper.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", item.author_id)
            ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
        }
        // This opens the same route with the same bundle as the avatar, so tapping either view
        // leads to the same page.
        helper.getView<AppCompatTextView>(R.id.nike_tv).setOnClickListener {

            val bundle = Bundle()
            bundle.putString("id", item.author_id)
            ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
        }
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView<ImageView>(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.nike_tv).text = item.edit_name
        // A column_type of 2 shows ic_vip1 and 1 shows ic_vip2. Any other value, such as 0, sets
        // GONE, which also clears a badge left over from a recycled row.
        when (item.column_type) {
            2 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
            }
            1 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
            }
            else -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }
        }
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)
        helper.getView<AppCompatTextView>(R.id.hot_tv).text = "热度${item.read_num}"
        // The thumbnail is loaded last and has no visibility branch, so every row gets an image
        // request.
        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
    }

}

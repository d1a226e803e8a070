/*
 * Binds each topic question row: the question title, the answerer's avatar, name, VIP badge and
 * medal, the answer body or a fixed placeholder prompt, and a hint line with relative time,
 * onlooker count and vote count. Tapping the avatar or the name opens the answerer's personal page
 * through ARouter, each time through a small listener that holds the bound item.
 */
package com.dorvirex.topic.ui.detail.question

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.topic.entity.TopicDetailEntity.TopicDetailListEntity
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.topic.R

class TopicQuestionAdapter(data: List<TopicDetailListEntity>) : BaseQuickAdapter<TopicDetailListEntity, BaseViewHolder>(R.layout.module_topic_total_question_item, data) {
    /**
     * Runs on every bind of a recycled row, so each view's listener, text and visibility are set
     * again here. Otherwise a row would keep the previous item's values.
     */
    override fun convert(helper: BaseViewHolder, item: TopicDetailListEntity) {

        (helper.getView<CircleImageView>(R.id.avatar_iv)).setOnClickListener(AvatarClickListener(item))
        (helper.getView<AppCompatTextView>(R.id.nike_tv)).setOnClickListener(NameClickListener(item))


        (helper.getView<AppCompatTextView>(R.id.question_content_tv)).text = item.title
        ImageLoader.loadAvatar(mContext, item.answer_avatar, helper.getView(R.id.avatar_iv))
        (helper.getView<AppCompatTextView>(R.id.nike_tv)).text = item.answer_user_name

        // column types 1 and 2 show different VIP badges, any other type hides the badge
        when (item.answer_column_type) {
            2 -> {
                (helper.getView<AppCompatImageView>(R.id.vip_iv)).visibility = View.VISIBLE
                (helper.getView<AppCompatImageView>(R.id.vip_iv)).setImageResource(R.drawable.ic_vip1)
            }
            1 -> {
                (helper.getView<AppCompatImageView>(R.id.vip_iv)).visibility = View.VISIBLE
                (helper.getView<AppCompatImageView>(R.id.vip_iv)).setImageResource(R.drawable.ic_vip2)
            }
            else -> (helper.getView<AppCompatImageView>(R.id.vip_iv)).visibility = View.GONE
        }
        // Medal visibility is set in both branches because recycled views keep their last state. A
        // null or empty image URL hides the medal rather than loading nothing.
        if (item.answer_medal_img.isNullOrEmpty()) {
            (helper.getView<AppCompatImageView>(R.id.medal_iv)).visibility = View.GONE
        } else {
            (helper.getView<AppCompatImageView>(R.id.medal_iv)).visibility = View.VISIBLE
            ImageLoader.loadDefault(mContext, item.answer_medal_img, helper.getView(R.id.medal_iv))
        }

        val content = helper.getView<AppCompatTextView>(R.id.answer_content_tv)
        // Only is_answer equal to 1 counts as answered. Any other value, including 0, shows the
        // fixed placeholder prompt instead of answer content.
        if (item.is_answer == 1) {
            content.text = item.answer_content
            HtmlUtils.showHtmlWithBreaks(content, item.answer_content)
        } else {
            content.text = "KOL尚未回答，点击进入详情关注问题"
        }

        (helper.getView<AppCompatTextView>(R.id.hint_tv)).text = DateUtils.formatRelative(item.timeStamp) + "  " + item.onlooker_num + "围观  " + item.vote_num + "点赞"

    }

    /**
     * Captures the item at bind time and passes answer_user_id under key "id" to the personal page
     * route. AvatarClickListener below does the same for the avatar.
     */
    private class NameClickListener(private val item: TopicDetailListEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            val bundle = Bundle()
            bundle.putString("id", item.answer_user_id)
            ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
        }
    }

    private class AvatarClickListener(private val item: TopicDetailListEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            val bundle = Bundle()
            bundle.putString("id", item.answer_user_id)
            ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
        }
    }
}

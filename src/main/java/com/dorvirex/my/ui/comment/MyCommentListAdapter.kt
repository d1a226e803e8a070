/*
 * Binds each `MessageCommentEntity` into one card of the comment list. The card shows the author's
 * avatar, name and relative time, and the reply text with the replied-to user's name coloured. It
 * also shows an optional quoted parent comment, a thumbnail with an app-icon fallback, and the
 * title. Tapping the card's content area hands the entry to `ContentClickListener`, which opens a
 * native detail screen or a web page depending on `comment_type`.
 */
package com.dorvirex.my.ui.comment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.my.R
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import androidx.core.os.bundleOf

class MyCommentListAdapter(data: MutableList<MessageCommentEntity>) :
    BaseQuickAdapter<MessageCommentEntity, BaseViewHolder>(
        R.layout.module_my_by_comment_item,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: MessageCommentEntity) {
        // Every row hides `reply_tv`, whatever the entry holds.
        helper.getView<View>(R.id.reply_tv).visibility = View.GONE
        ImageLoader.loadAvatar(
            mContext, item.user_avatar, helper.getView<ImageView>(
                R.id.avatar_iv
            )
        )
        helper.getView<AppCompatTextView>(R.id.nick_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text =
            DateUtils.formatRelative(item.timeStamp)
        // Example: `parent_user_name` "Tom" and `content` "hi" give "回复Tom：hi", and the span below
        // runs from 2 to 5, colouring only "Tom".
        val replyCommentContent =
            "回复" + item.parent_user_name + "：" + item.content
        val commentContentSp = SpannableStringBuilder(replyCommentContent)
        val fcs = ForegroundColorSpan(
            DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1)
        )
        // The name starts after the two-character "回复" prefix
        commentContentSp.setSpan(
            fcs,
            2,
            2 + (item.parent_user_name.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        helper.getView<AppCompatTextView>(R.id.comment_tv2).text =
            commentContentSp
        // The quoted parent comment is shown only when both parent ids are present
        if (item.parent_id.isNullOrEmpty() || item.parent_comment_id.isNullOrEmpty()) {
            // Views are reused between rows, so each branch sets visibility, padding and
            // background alike; otherwise a row could keep the quote or padding of an earlier
            // item. Without a quote the reply sits flush on the content background.
            helper.getView<AppCompatTextView>(R.id.comment_tv1).visibility = View.GONE
            helper.getView<View>(R.id.comment_layout)
                .setPadding(0, 0, 0, 0)
            helper.getView<View>(R.id.content_layout)
                .setBackgroundResource(R.drawable.ic_round_background_content_radius5_bg)
        } else {
            // With a quote, the comment block gets 10dp padding on every side and the content area
            // switches to the white rounded background.
            helper.getView<AppCompatTextView>(R.id.comment_tv1).visibility = View.VISIBLE
            val padding10dp = DisplayUtils.dp2px(mContext, 10f)
            helper.getView<View>(R.id.comment_layout).setPadding(
                padding10dp,
                padding10dp,
                padding10dp,
                padding10dp
            )
            helper.getView<View>(R.id.content_layout)
                .setBackgroundResource(R.drawable.ic_round_white_content_radius5_bg)
            // Example: "Tom" and parent content "ok" give "Tom：ok", and the span from 0 to 3
            // colours only the name.
            val commentContent =
                item.parent_user_name + "：" + item.parent_content
            val commentContentSp = SpannableStringBuilder(commentContent)
            val fcs = ForegroundColorSpan(
                DisplayUtils.getColorCompat(mContext, R.color.lib_base_title)
            )
            commentContentSp.setSpan(
                fcs,
                0,
                item.parent_user_name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.getView<AppCompatTextView>(R.id.comment_tv1).text =
                commentContentSp
        }
        // A null or empty thumbnail shows the launcher round icon; otherwise the thumbnail URL is
        // loaded into the same view.
        if (item.thumbnail.isNullOrEmpty()) {
            ImageLoader.loadResource(
                mContext, R.mipmap.ic_launcher_round, helper.getView<ImageView>(
                    R.id.logo_iv
                )
            )
        } else {
            ImageLoader.loadAvatar(
                mContext, item.thumbnail, helper.getView<ImageView>(
                    R.id.logo_iv
                )
            )
        }
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        // A new listener is made on each bind so that a reused holder opens the entry it now
        // shows, not an earlier one.
        helper.getView<View>(R.id.content_layout).setOnClickListener(ContentClickListener(item))
    }

    /**
     * Holds one entry and routes a tap by its `comment_type`, using `s_id` as the target id in
     * every case.
     */
    internal class ContentClickListener(private val entity: MessageCommentEntity) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            // 0 opens the native news detail screen with `s_id` in the bundle; 1 and 2 open the
            // article or video web page built from `s_id`; any other value does nothing.
            when (entity.comment_type) {
                0 -> {
                    ARouter.getInstance()
                        .build("/newsinfo/NewsInfoDetailActivity")
                        .with(
                            bundleOf(
                                "s_id" to entity.s_id
                            )
                        )
                        .navigation()
                }
                1 -> AppRouter.openWebUrl(WebUrls.zixunDetailUrl(entity.s_id))
                2 -> AppRouter.openWebUrl(WebUrls.videoDetailUrl(entity.s_id))
            }
        }

    }
}

/*
 * Binds each MessageCommentEntity to one row of the reply list. A row shows the replier's avatar,
 * name and relative time, the reply text, the replied-to comment with its author's name coloured,
 * and the commented item's thumbnail and title. Tapping the reply button is passed to the
 * activity's item-child-click listener. Tapping the content block opens the commented item
 * according to comment_type.
 */
package com.dorvirex.my.ui.message.bycomment

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.my.R

class ByCommentListAdapter(data: MutableList<MessageCommentEntity>) :
    BaseQuickAdapter<MessageCommentEntity, BaseViewHolder>(R.layout.module_my_by_comment_item, data) {

    override fun convert(helper: BaseViewHolder, item: MessageCommentEntity) {
        // Registers reply_tv so that its taps reach the item-child-click listener set by the
        // activity.
        helper.addOnClickListener(R.id.reply_tv)

        ImageLoader.loadAvatar(mContext, item.user_avatar, helper.getView<ImageView>(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.nick_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)
        helper.getView<AppCompatTextView>(R.id.comment_tv2).text = "回复：${item.content}"

        // Example: parent_user_name "Ann" and parent_content "ok" give "Ann：ok", and the span
        // covers indices 0 to 3, so only "Ann" is coloured and the separator keeps the default
        // colour.
        var spannableStringBuilder = SpannableStringBuilder("${item.parent_user_name}：${item.parent_content}")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1)),
            0,
            item.parent_user_name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        helper.getView<AppCompatTextView>(R.id.comment_tv1).text = spannableStringBuilder
        // A null or empty thumbnail shows the launcher icon in place of a loaded image.
        if (item.thumbnail.isNullOrEmpty()) {
            ImageLoader.loadResource(mContext, R.mipmap.ic_launcher_round, helper.getView<ImageView>(R.id.logo_iv))
        } else {
            ImageLoader.loadAvatar(mContext, item.thumbnail, helper.getView<ImageView>(R.id.logo_iv))
        }
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        helper.getView<View>(R.id.content_layout).setOnClickListener {
            // Type 0 opens the native detail screen with s_id, while types 1 and 2 open web pages
            // built from s_id. Any other value makes the tap do nothing.
            when (item.comment_type) {
                0 -> {
                    ARouter.getInstance()
                        .build("/newsinfo/NewsInfoDetailActivity")
                        .with(bundleOf("s_id" to item.s_id)).navigation()
                }
                1 -> {
                    AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.s_id))
                }
                2 -> {
                    AppRouter.openWebUrl(WebUrls.videoDetailUrl(item.s_id))
                }
            }
        }
    }
}

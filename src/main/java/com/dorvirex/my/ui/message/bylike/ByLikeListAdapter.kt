/*
 * Binds each like notification to a row with the liker's avatar, name, relative time and text,
 * plus the parent author's avatar and a quote of the liked content. Taps on the content block go
 * to a detail screen chosen by comment_type. ItemClickListener holds the row's entity, so each
 * bind installs a new listener for the current item.
 */
package com.dorvirex.my.ui.message.bylike

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.my.entity.MessageVoteEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.my.R

class ByLikeListAdapter(data: List<MessageVoteEntity>) : BaseQuickAdapter<MessageVoteEntity, BaseViewHolder>(R.layout.module_my_by_like_item, data) {

    override fun convert(helper: BaseViewHolder, item: MessageVoteEntity) {
        ImageLoader.loadAvatar(mContext, item.user_avatar, helper.getView(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.nick_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)
        helper.getView<AppCompatTextView>(R.id.content_tv).text = item.text
        ImageLoader.loadAvatar(mContext, item.parent_user_avatar, helper.getView(R.id.avatar_iv2))
        // The quote is the parent user's name, a full-width colon, then the content, and only the
        // name is coloured. For example, name "Ann" and content "hi" give "Ann：hi", and span 0..3
        // covers just "Ann".
        val sb = SpannableStringBuilder("${item.parent_user_name}：${item.content}")
        val color = ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1))
        sb.setSpan(color, 0, item.parent_user_name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.getView<AppCompatTextView>(R.id.comment_tv).text = sb
        // The listener is set again on every bind, so a recycled row never keeps the previous
        // item's target.
        helper.getView<View>(R.id.content_layout).setOnClickListener(ItemClickListener(item))
    }

    /**
     * Type 0 opens the native news detail through ARouter with s_id. Types 1 and 2 open article
     * and video web pages built from s_id. Any other comment_type makes the tap do nothing.
     */
    class ItemClickListener(val item: MessageVoteEntity) : View.OnClickListener {

        override fun onClick(v: View?) {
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

/*
 * Binds one row of a nested reply list: avatar, name, an optional reply-target name with its
 * marker, time-and-location line, like state and body text. Clicks on the like count and the body
 * are registered as child clicks, which CommentAdapter's SubCommentClickDispatcher turns into
 * comment and like callbacks.
 */
package com.dorvirex.newinformation.ui.comment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.config.AppConfig
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.view.SharpView
import com.dorvirex.api.module.comment.entity.CommentEntity
import com.dorvirex.newinformation.R

/**
 * 子评论
 */
class CommentAdapter2(data: List<CommentEntity>) :
        BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.module_newinformation_list_item_comment2, data) {

    override fun convert(helper: BaseViewHolder, item: CommentEntity) {
        helper.addOnClickListener(R.id.like_num_tv, R.id.comment_tv)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
        val replyCommentId = item.parent_comment_id
        // The reply target is shown only when both the parent id and the parent user name are
        // non-empty. Both views are set in each branch so that recycled rows don't keep a stale
        // target.
        if (!replyCommentId.isNullOrEmpty() && !item.parent_user_name.isNullOrEmpty()) {
            helper.getView<AppCompatTextView>(R.id.name_tv2).visibility = View.VISIBLE
            helper.getView<SharpView>(R.id.sharp_view).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.name_tv2).text = item.parent_user_name
        } else {
            helper.getView<AppCompatTextView>(R.id.name_tv2).visibility = View.GONE
            helper.getView<SharpView>(R.id.sharp_view).visibility = View.GONE
        }
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp) + " 来自" + item.ip_area + " 回复"
        AppConfig.bindLike(item.zan_status == 1, item.vote_num, helper.getView(R.id.like_num_tv))
        helper.getView<AppCompatTextView>(R.id.comment_tv).text = item.content
    }
}

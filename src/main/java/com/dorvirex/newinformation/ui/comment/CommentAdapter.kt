/*
 * Binds each top-level comment row: avatar, name, optional medal, time-and-location line, like
 * state, body text and, when present, a nested list of replies. Each nested list gets its own
 * CommentAdapter2. Its child clicks pass through SubCommentClickDispatcher into the two optional
 * constructor callbacks, together with the parent row's position. Clicks on the row's own like
 * count, more icon, body text and reply footer are registered as child clicks, so they reach the
 * item child click listener set on this adapter.
 */
package com.dorvirex.newinformation.ui.comment

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.config.AppConfig
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.view.SharpView
import com.lib.base.view.tagtextview.TagImageSpan
import com.dorvirex.api.module.comment.entity.CommentEntity
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.newinformation.R

class CommentAdapter(data: List<CommentEntity>,
                     private val commentClickListener: ((commentId: String, child: CommentEntity, position: Int) -> Unit)?,
                     private val likeClickListener: ((view: View, cmt: CommentEntity, position: Int, child: Int) -> Unit)?) :
        BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.module_newinformation_list_item_comment, data) {

    /**
     * The reply footer appears only when the reply total is above this count.
     */
    private val collapsedCommentLimit = 3

    override fun convert(helper: BaseViewHolder, item: CommentEntity) {
        // Registered on every bind so that taps on these views reach this adapter's item child
        // click listener.
        helper.addOnClickListener(R.id.like_num_tv, R.id.more_iv, R.id.comment_tv)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
        val medalUrl = item.medal_img
        // Both branches set visibility because a recycled row keeps the state left by its previous
        // item.
        if (medalUrl.isNullOrEmpty()) {
            helper.getView<AppCompatImageView>(R.id.medal_iv).visibility = View.GONE
        } else {
            helper.getView<AppCompatImageView>(R.id.medal_iv).visibility = View.VISIBLE
            ImageLoader.loadDefault(mContext, item.medal_img, helper.getView(R.id.medal_iv))
        }

        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp) + " 来自" + item.ip_area + " 回复"
        AppConfig.bindLike(item.zan_status == 1, item.vote_num, helper.getView(R.id.like_num_tv))

        if (item.is_elite == 1) { //精选
            // The leading "x" is a placeholder that the span over index 0 to 1 replaces with the
            // featured tag image. The space keeps the tag apart from the content.
            val spanStr = SpannableStringBuilder("x " + item.content)
            spanStr.setSpan(TagImageSpan(mContext, R.drawable.ic_jingxuan), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            helper.getView<AppCompatTextView>(R.id.comment_tv).text = spanStr
            helper.getView<AppCompatTextView>(R.id.comment_tv).movementMethod = LinkMovementMethod.getInstance()
        } else {
            helper.getView<AppCompatTextView>(R.id.comment_tv).text = item.content
        }

        if (!item.sub_comments?.list.isNullOrEmpty()) {  //二级评论
            helper.getView<View>(R.id.comments_layout).visibility = View.VISIBLE
            // The lambdas read helper.layoutPosition when the click happens, not at bind time, so
            // the parent position stays current after rows move.
            bindSubComments(mContext, helper.getView(R.id.comments_recycle_view), item.sub_comments?.list,
                    { child -> commentClickListener?.invoke(item._id, child, helper.layoutPosition) },
                    { view, child, childPosition ->
                        likeClickListener?.invoke(view, child, helper.layoutPosition, childPosition)
                    })
            // The reply total comes from sub_comments.count, with null treated as 0. For example,
            // count 10 with 3 loaded shows the expand label, count 5 with 5 loaded shows the
            // collapse label, and a count of 3 or less hides the footer.
            if (item.sub_comments?.count ?: 0 > collapsedCommentLimit) {
                if ((item.sub_comments?.count ?: 0) > (item.sub_comments?.list?.size ?: 0)) {
                    helper.getView<View>(R.id.comments_more_layout).visibility = View.VISIBLE
                    helper.getView<AppCompatTextView>(R.id.comments_more_tv).text = "展开更多回复 "
                    (helper.getView(R.id.sharp_view) as SharpView).setSharpOrientation(3)
                } else {
                    helper.getView<View>(R.id.comments_more_layout).visibility = View.VISIBLE
                    helper.getView<AppCompatTextView>(R.id.comments_more_tv).text = "收起 "
                    (helper.getView(R.id.sharp_view) as SharpView).setSharpOrientation(1)
                }
                // The footer text only becomes clickable while the footer is shown.
                helper.addOnClickListener(R.id.comments_more_tv)
            } else {
                helper.getView<View>(R.id.comments_more_layout).visibility = View.GONE
            }
        } else {
            helper.getView<View>(R.id.comments_layout).visibility = View.GONE
        }
    }

    private fun bindSubComments(context: Context, view: RecyclerView, list: List<CommentEntity>?,
                                onCommentClick: (child: CommentEntity) -> Unit,
                                onLikeClick: (selfView: View, comment: CommentEntity, subCommentIndex: Int) -> Unit) {
        // A new layout manager and CommentAdapter2 are attached on every bind, replacing whatever
        // the recycled RecyclerView held before.
        if (list.isNullOrEmpty()) return
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        view.layoutManager = layoutManager
        val mAdapter = CommentAdapter2(list)
        view.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(SubCommentClickDispatcher(mAdapter, onCommentClick, onLikeClick))
    }

    private class SubCommentClickDispatcher(private val commentAdapter: CommentAdapter2,
                                            private val commentClick: (child: CommentEntity) -> Unit,
                                            private val likeClick: (selfView: View, comment: CommentEntity, subCommentIndex: Int) -> Unit) : BaseQuickAdapter.OnItemChildClickListener {

        /**
         * Routes a click inside a reply row to a callback by view id, and ignores clicks on any
         * other view.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            // A position with no item skips the click.
            val item = commentAdapter.getItem(position) ?: return
            when (view.id) {
                R.id.comment_tv -> commentClick.invoke(item)
                // Here position is the index within the reply list, and it is passed on as the
                // child index.
                R.id.like_num_tv -> likeClick.invoke(view, item, position)
                else -> {
                }
            }
        }
    }
}

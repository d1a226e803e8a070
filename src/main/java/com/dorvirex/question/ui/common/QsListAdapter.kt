/*
 * Binds each question row of a list: asker, question time, title, topic, reward, the answerer's
 * avatar and badges, then either an answered or an unanswered block, and finally the vote,
 * onlooker and share counts. Taps on names, avatar, title and topic open other screens through
 * ARouter with a Bundle argument. Share, like and some action buttons are registered with
 * holder.addOnClickListener, so the host's item-child click handler deals with them. Expand and
 * collapse state is kept on each item's isShowContent, so it survives rebinding. One animator
 * field is shared by all rows.
 */
package com.dorvirex.question.ui.common

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.util.NumberFormatUtils
import com.lib.base.util.TextAnimUtils
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.question.R

@SuppressLint("DefaultLocale")
class QsListAdapter(data: List<QuestionListEntity>) : BaseQuickAdapter<QuestionListEntity, BaseViewHolder>(R.layout.module_question_qs_list_item,data) {

    /**
     * There is one instance for the whole adapter, so expanding any row cancels an animation still
     * running on another row.
     */
    private var animator: ValueAnimator? = null // 保存动画实例
    /**
     * Optional; while it is null, collapsing a row reports nothing.
     */
    private var itemCollapsedListener: ItemCollapsedListener? = null
    // 是否隐藏"好回答者"标识
    private var hideGoodRespondent: Boolean = false

    /**
     * A fun interface, so a lambda can be passed to setItemCollapsedListener; it receives the
     * layout position of the row that was just collapsed.
     */
    fun interface ItemCollapsedListener {
        fun onItemCollapsed(position: Int)
    }
    @SuppressLint("NotifyDataSetChanged", "RestrictedApi", "SetTextI18n")
    override fun convert( holder: BaseViewHolder, item: QuestionListEntity) {
        // These two ids are not handled here: their clicks go to the host's child-click listener.
        holder.addOnClickListener(R.id.question_share_num,R.id.question_like_num)
        // 问题用户名
        holder.getView<AppCompatTextView>(R.id.question_user_name_tv).setOnClickListener {
            // The profile screen takes the asker's user_id under the key "id".
            val b = Bundle()
            b.putString("id", item.user_id)
            ARouter.getInstance().build("/author/PersonalActivity").with(b).navigation()
        }
        // 回答头像
        holder.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener {
            // Avatar and answerer name both open the answerer's profile with answer_user_id.
            val b = Bundle()
            b.putString("id", item.answer_user_id)
            ARouter.getInstance().build("/author/PersonalActivity").with(b).navigation()
        }
        // 回答用户名
        holder.getView<AppCompatTextView>(R.id.answer_user_name_tv).setOnClickListener {
            val b = Bundle()
            b.putString("id", item.answer_user_id)
            ARouter.getInstance().build("/author/PersonalActivity").with(b).navigation()
        }
        holder.getView<AppCompatTextView>(R.id.question_user_name_tv).text = "["+item.user_name+"]"
        holder.getView<AppCompatTextView>(R.id.question_time_tv).text = DateUtils.formatShortDate(item.timeStamp) + "提问"
        holder.getView<AppCompatTextView>(R.id.question_content_tv).apply {
            text = item.title
            setOnClickListener {
                val b = Bundle()
                // The detail screen expects the key "_id", not "id" like the profile routes.
                b.putString("_id", item._id)
                ARouter.getInstance().build("/question/QsDetailActivity").with(b).navigation()
            }
        }

        // Shown only when both topic id and name are non-empty; otherwise it is set GONE so a
        // recycled row does not keep an earlier topic.
        if (!TextUtils.isEmpty(item.problem_topic_id) && !TextUtils.isEmpty(item.problem_topic_name)) {
            holder.getView<AppCompatTextView>(R.id.topic_name_tv).apply {
                visibility = View.VISIBLE
                text = "#${item.problem_topic_name}"
                setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("topic_id", item.problem_topic_id)
                    ARouter.getInstance().build("/topic/TopicDetailActivity").with(bundle).navigation()
                }
            }
        } else {
            holder.getView<AppCompatTextView>(R.id.topic_name_tv).visibility = View.GONE
        }

        // Hidden only for a reward of exactly 0.0; any other value, negative included, is shown
        // with the formatted amount.
        if (item.reward_tlbc != 0.0) {
            holder.getView<AppCompatTextView>(R.id.value_tv).apply {
                visibility = View.VISIBLE
                text = "价值 ${NumberFormatUtils.formatAmount(item.reward_tlbc)} TLBC"
            }
        } else {
            holder.getView<AppCompatTextView>(R.id.value_tv).visibility = View.GONE
        }
        ImageLoader.loadAvatar(mContext, item.answer_avatar, holder.getView<ImageView>(R.id.avatar_iv))
        // 好回答者标识
        if (!hideGoodRespondent) {
            holder.getView<AppCompatImageView>(R.id.good_respondent_iv).visibility = if (item.answer_is_vip == 1) View.VISIBLE else View.GONE
        }
        // Type 1 shows ic_vip2, type 2 shows ic_vip1, and every other value hides the badge.
        when (item.answer_column_type) {
            1 -> {
                holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
            }
            2 -> {
                holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
            }
            else -> {
                holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }
        }

        // Null or empty medal URL hides the medal; otherwise it is made visible before loading.
        if (item.answer_medal_img.isNullOrEmpty()) {
            holder.getView<AppCompatImageView>(R.id.medal_iv).visibility = View.GONE
        } else {
            holder.getView<AppCompatImageView>(R.id.medal_iv).visibility = View.VISIBLE
            ImageLoader.loadDefault(mContext, item.answer_medal_img, holder.getView<ImageView>(R.id.medal_iv))
        }


        val tv = holder.getView<AppCompatTextView>(R.id.answer_user_name_tv)

        tv.text = item.answer_user_name

        // True when the signed-in user wrote the answer; isSelf below is true when that user asked
        // the question, both compared by s_id.
        val isMine = UserSession.getInstance().userInfo.s_id == item.answer_user_id

        val isSelf = UserSession.getInstance().userInfo.s_id == item.user_id

        //已有回答
        if (item.is_answer == 1) {
            // Answered case: the answered layout replaces the unanswered one and the answer time
            // is shown.
            holder.getView<View>(R.id.answer_no_layout).visibility = View.GONE
            holder.getView<View>(R.id.answer_yes_layout).visibility = View.VISIBLE

            holder.getView<AppCompatTextView>(R.id.answer_time_tv).apply {
                visibility = View.VISIBLE
                text = DateUtils.formatShortDate(item.answer_timeStamp) + "回答"
            }
            // Shadows the outer tv; from here on tv is the answer body, not the answerer name.
            val tv = holder.getView<AppCompatTextView>(R.id.answer_content_tv)
            tv.text = item.answer_content

            // Replaces the plain text set just above with the HTML-rendered content.
            HtmlUtils.showHtmlWithBreaks(tv, item.answer_content)
            // Collapsed rows show at most 3 lines ending in an ellipsis; expanded rows are
            // unlimited with no ellipsis.
            tv.maxLines = if (item.isShowContent) Int.MAX_VALUE else 3
            if (!item.isShowContent) {
                tv.ellipsize = TextUtils.TruncateAt.END
            } else {
                tv.ellipsize = null
            }

            // 显示"查看回答"和渐变背景
            holder.getView<View>(R.id.answer_yes_action_tv).visibility = View.VISIBLE
            holder.getView<View>(R.id.answer_content_gradient_bg_tv).visibility = View.VISIBLE
            // 隐藏"收起"
            holder.getView<View>(R.id.answer_yes_hide_tv).visibility = View.GONE

            // Posted so it runs after layout, when lineCount is known; e.g. 5 lines at lineHeight
            // 20 give the overlay a height of 20, while a single line gives 0.
            tv.post {
                val viewYBg = holder.getView<AppCompatTextView>(R.id.answer_content_transport_bg_tv)
                viewYBg.height = getMultiLineHeight(tv)
            }

            // Full-content toggling is offered to the answerer, the asker, or anyone who has
            // already watched (is_look == 1); everyone else gets the paid or free watch button.
            if (isMine || isSelf || item.is_look == 1) {
                holder.getView<AppCompatTextView>(R.id.answer_yes_action_tv).apply {
                    text = "查看回答"
                    holder.getView<View>(R.id.answer_yes_action_tv).addClickScale()
                    holder.getView<View>(R.id.answer_yes_action_tv).setOnClickListener {
                        // 记录展开点击埋点
                        StatisticsClient.getInstance().recordQuestionExpandClick(item._id)
                        holder.getView<View>(R.id.answer_yes_action_tv).visibility = View.GONE
                        holder.getView<View>(R.id.answer_content_gradient_bg_tv).visibility = View.GONE
                        holder.getView<View>(R.id.answer_yes_hide_tv).visibility = View.VISIBLE

                        // Stored on the item so the row stays expanded when it is rebound after
                        // scrolling.
                        item.isShowContent = true
                        // Always Int.MAX_VALUE here, since isShowContent was just set to true.
                        val targetMaxLines = if (item.isShowContent) Int.MAX_VALUE else 3 // 使用简洁三元运算
                        animator?.cancel()
                        // The returned animator is kept so a later expand or collapse can cancel
                        // it first.
                        animator = TextAnimUtils.animateMaxLines(tv, targetMaxLines)
                    }
                    holder.getView<View>(R.id.answer_yes_hide_tv).setOnClickListener {
                        holder.getView<View>(R.id.answer_yes_action_tv).visibility = View.VISIBLE
                        holder.getView<View>(R.id.answer_content_gradient_bg_tv).visibility =
                            View.VISIBLE
                        holder.getView<View>(R.id.answer_yes_hide_tv).visibility = View.GONE

                        // Always 3 lines here.
                        item.isShowContent = false
                        val targetMaxLines = if (item.isShowContent) Int.MAX_VALUE else 3 // 使用简洁三元运算
                        animator?.cancel()
                        // Collapse is applied at once without animation, after cancelling any
                        // running expand that could otherwise keep changing maxLines. Afterwards
                        // the listener, if any, gets this row's layout position.
                        tv.maxLines = targetMaxLines
                        tv.ellipsize = TextUtils.TruncateAt.END
                        
                        // 收起时回调当前位置
                        itemCollapsedListener?.onItemCollapsed(holder.layoutPosition)
                    }
                    // A row bound while already expanded restores the collapse button and hides
                    // the gradient.
                    if (item.isShowContent) {
                        // Expanded state: only "收起" is visible and the gradient is hidden.
                        holder.getView<View>(R.id.answer_yes_action_tv).visibility = View.GONE
                        holder.getView<View>(R.id.answer_content_gradient_bg_tv).visibility = View.GONE
                        holder.getView<View>(R.id.answer_yes_hide_tv).visibility = View.VISIBLE
                    }
                    // Tapping the body only collapses an expanded answer; on a collapsed one it
                    // does nothing.
                    tv.setOnClickListener {
                        if (item.isShowContent)
                            holder.getView<View>(R.id.answer_yes_hide_tv).performClick()
                    }
                }
            } else {
                holder.getView<AppCompatTextView>(R.id.answer_yes_action_tv).apply {
                    // A price label appears when onlooker_status is not 2 and the price is
                    // non-zero; otherwise the free "立即围观" text is used.
                    if (item.onlooker_status != 2 && item.onlooker_tlbc != 0.0)
                        text =
                            ">>${NumberFormatUtils.formatAmount(item.onlooker_tlbc)}TLBC围观<<"
                    else
                        text = ">>立即围观<<"

                    holder.getView<View>(R.id.answer_yes_action_tv).addClickScale()
                    // The watch tap goes to the host's child-click handler rather than being
                    // handled in this adapter.
                    holder.addOnClickListener(R.id.answer_yes_action_tv)
                }
            }
            // The onlooker count acts as a proxy: it clicks "收起" when expanded and the action
            // button otherwise.
            holder.getView<View>(R.id.question_looker_num).setOnClickListener {
                if (item.isShowContent) holder.getView<View>(R.id.answer_yes_hide_tv)
                    .performClick()
                else holder.getView<View>(R.id.answer_yes_action_tv).performClick()
            }
        } else {
            // Unanswered case: the answer time is hidden and cleared so recycled rows show no
            // stale time.
            holder.getView<View>(R.id.answer_no_layout).visibility = View.VISIBLE
            holder.getView<View>(R.id.answer_yes_layout).visibility = View.GONE

            holder.getView<AppCompatTextView>(R.id.answer_time_tv).apply {
                visibility = View.GONE
                text = ""
            }

            // 没有回答
            holder.getView<View>(R.id.answer_no_action_tv).addClickScale()

            // Every press of the unanswered action button goes to the host's child-click handler,
            // whatever its label.
            holder.addOnClickListener(R.id.answer_no_action_tv)
            // The answerer is asked to reply, and tapping the onlooker count presses the reply
            // button.
            if (isMine) {
                holder.getView<AppCompatTextView>(R.id.answer_no_hint_tv).text =
                    "用户向您发起提问，请尽快回答"
                holder.getView<AppCompatTextView>(R.id.answer_no_action_tv).text = "立即回答"
                holder.getView<AppCompatTextView>(R.id.answer_no_action_tv)
                    .setBackgroundResource(R.drawable.ic_sure_round_enable_bg)

                holder.getView<View>(R.id.question_looker_num).setOnClickListener {
                    holder.getView<View>(R.id.answer_no_action_tv).performClick()
                }
            } else {
                // A viewer who already watched sees a gray "已关注" button, and the onlooker count is
                // given an empty click listener.
                if (item.is_look == 1) {
                    holder.getView<AppCompatTextView>(R.id.answer_no_hint_tv).text =
                        "已围观，分享助力邀请KOL回答"
                    holder.getView<AppCompatTextView>(R.id.answer_no_action_tv).text = "已关注"
                    holder.getView<AppCompatTextView>(R.id.answer_no_action_tv)
                        .setBackgroundResource(R.drawable.ic_sure_round_gray_bg)
                    holder.getView<View>(R.id.question_looker_num).setOnClickListener { }
                } else {
                    holder.getView<AppCompatTextView>(R.id.answer_no_hint_tv).text =
                        "KOL尚未回答"

                    if (!isSelf) {

                        holder.getView<AppCompatTextView>(R.id.answer_no_action_tv).apply {
                            // Same price rule as the answered case: it is paid unless
                            // onlooker_status is 2 or the price is 0.0.
                            if (item.onlooker_status != 2 && item.onlooker_tlbc != 0.0)
                                text =
                                    "${NumberFormatUtils.formatAmount(item.onlooker_tlbc)}TLBC围观"

                            else text = "关注问题"
                            holder.getView<AppCompatTextView>(R.id.answer_no_action_tv)
                                .setBackgroundResource(R.drawable.ic_sure_round_enable_bg)
                            // Tapping the onlooker count presses the watch or follow button.
                            holder.getView<View>(R.id.question_looker_num).setOnClickListener {
                                holder.getView<View>(R.id.answer_no_action_tv).performClick()
                            }
                        }
                    }
                }
            }
        }
        // Selected state and highlight color both follow vote_status == 1; any other value shows
        // the plain subtitle color.
        holder.getView<AppCompatTextView>(R.id.question_like_num).apply {
            text = item.vote_num.toString()
            isSelected = item.vote_status == 1
            setTextColor(
                mContext.resources.getColor(
                    if (item.vote_status == 1) R.color.lib_base_app_002FA1
                    else R.color.lib_base_sub_title
                )
            )
        }
        // Assigned as-is, while the share count below goes through NumberFormatter.formatCount.
        holder.getView<AppCompatTextView>(R.id.question_looker_num).text = item.onlooker_num
        holder.getView<AppCompatTextView>(R.id.question_share_num).text = NumberFormatter.formatCount(item.share_num)
    }
    /**
     * Valid only after layout: lineCount is 0 before it, which makes this return 0.
     */
    private fun getMultiLineHeight(tv: AppCompatTextView) =
        if (tv.lineCount > 1) tv.lineHeight else 0

    /**
     * No refresh is triggered, so only rows bound afterwards follow the new setting.
     */
    fun setHideGoodRespondent(hide: Boolean) {
        hideGoodRespondent = hide
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setItemCollapsedListener(itemCollapsedListener: ItemCollapsedListener) {
        this.itemCollapsedListener = itemCollapsedListener
    }
}

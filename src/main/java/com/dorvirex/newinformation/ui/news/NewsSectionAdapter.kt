/*
 * Binds a sectioned news list in which header rows show only a label and normal rows show a full
 * news entry. For each entry, convert sets the title color and an optional VIP opinion block, then
 * fills the topic tag, time, HTML body, images, detail link and comment and share counts. Tapping
 * the body or the opinion text animates its max lines through one animator field shared by all
 * rows, then reports the new expanded state and layout position to the ExpandStatusListener.
 * Nothing here writes isExpand back, and convert reads it on every bind, so a rebind keeps the
 * toggled state only if the listener's owner records it. Title, topic and detail taps go to small
 * nested listener classes that hold the entity and open a route or web page.
 */
package com.dorvirex.newinformation.ui.news

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.util.DateUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.TextAnimUtils
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.module.newinformation.entity.NewsSectionEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.newinformation.NewsUtils
import com.dorvirex.newinformation.R

/**
 * Header rows use the section layout and bind only header. News rows use the item layout and read
 * t, which convert dereferences with !! throughout, so every non-header entity must carry a
 * non-null t.
 */
class NewsSectionAdapter(data: List<NewsSectionEntity>) : BaseSectionQuickAdapter<NewsSectionEntity, BaseViewHolder>(
    R.layout.module_newinformation_news_item,
    R.layout.module_newinformation_section_item,
    data
) {
    /**
     * 折叠状态回调接口（新闻或VIP观点）
     */
    interface ExpandStatusListener {

        /**内容折叠回调*/
        fun onContentExpandChanged(position: Int, isExpanded: Boolean)

        /**VIP观点回调*/
        fun onVipOpinionExpandChanged(position: Int, isExpanded: Boolean)
    }

    /**状态监听*/
    private var expandStatusListener: ExpandStatusListener? = null

    /**动画*/
    private var animator: ValueAnimator? = null

    /**
     * 设置数据
     *
     * @param helper viewHolder
     * @param item   数据实体
     */
    override fun convert(helper: BaseViewHolder, item: NewsSectionEntity) {
        //分享
        helper.addOnClickListener(R.id.share_tv)

        // Fetched before the branch because both branches set its visibility. View holders are
        // recycled, so each path must reset visibility explicitly or a previous row's state would
        // show on this one.
        val vipOpinionLayout = helper.getView<LinearLayoutCompat>(R.id.vip_opinion_layout)
        // An is_markedred value of 1 gives a red title and the VIP opinion block. Any other value
        // gets the normal title color and hides the block.
        if (item.t!!.is_markedred == 1) {
            helper.getView<AppCompatTextView>(R.id.title_tv).setTextColor(mContext.resources.getColor(R.color.lib_base_app_FF2222))

            //VIP观点
            val opinionData = item.t!!.vip_opinion_data

            vipOpinionLayout.visibility = View.VISIBLE
            val hintView = helper.getView<View>(R.id.vip_opinion_hint_view)
            val unreadTv = helper.getView<AppCompatTextView>(R.id.vip_opinion_unread_tv)
            val contentTv = helper.getView<AppCompatTextView>(R.id.vip_opinion_content_tv)

            //VIP观点
            val vipOpinionSpanStr = SpannableString("深见·观点仅针对 VIP会员 开放")
            // Offsets 9 to 14, with the end exclusive, cover the five characters "VIP会员" in the
            // hint string. If the wording changes, all three spans must be recounted.
            vipOpinionSpanStr.setSpan(
                StyleSpan(Typeface.BOLD),
                9,
                14,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            vipOpinionSpanStr.setSpan(UnderlineSpan(), 9, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            vipOpinionSpanStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#002FA1")),
                9,
                14,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // Registers the hint as a child view, so its taps reach the adapter's item child click
            // callback rather than a listener set here.
            helper.addOnClickListener(R.id.vip_opinion_unread_tv)
            unreadTv.text = vipOpinionSpanStr

            // A login_show of -1 or 0 shows the locked hint in a wrap-content block. Any other
            // value shows the opinion text in a full-width block.
            if (opinionData.login_show == -1 || opinionData.login_show == 0) {
                contentTv.visibility = View.GONE
                hintView.visibility = View.VISIBLE
                unreadTv.visibility = View.VISIBLE
                // Fresh layout params replace the ones from XML on each bind. Both branches apply
                // the same 8 dp top margin, converted to pixels.
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = DensityUtils.dp2px(mContext, 8f)
                vipOpinionLayout.layoutParams = layoutParams
            } else {
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = DensityUtils.dp2px(mContext, 8f)
                vipOpinionLayout.layoutParams = layoutParams

                contentTv.visibility = View.VISIBLE
                hintView.visibility = View.GONE
                unreadTv.visibility = View.GONE

                //设置VIP观点是否显示
                if (TextUtils.isEmpty(opinionData.opinion_content)) {
                    vipOpinionLayout.visibility = View.GONE
                }

                //设置数据
                HtmlUtils.showNormalizedHtml(contentTv, opinionData.opinion_content)

                // A collapsed opinion shows 4 lines with an end ellipsis, and an expanded one has
                // no limit and no ellipsis. These match the two targets the click handler animates
                // between.
                contentTv.maxLines = if (opinionData.isExpand) Int.MAX_VALUE else 4
                contentTv.ellipsize = if (opinionData.isExpand) null else TextUtils.TruncateAt.END

                //点击展开收起全文
                contentTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        // The target comes from the stored isExpand, not the current maxLines. For
                        // example, a collapsed item (isExpand false) animates toward
                        // Int.MAX_VALUE.
                        val targetMaxLiens = if (opinionData.isExpand) 4 else Int.MAX_VALUE

                        // The animator is shared by every row, so a new tap cancels any running
                        // expand animation, even one on another row.
                        if (animator != null) {
                            animator?.cancel()
                        }

                        // The returned animator is kept so the next tap can cancel it.
                        animator = TextAnimUtils.animateMaxLines(contentTv, targetMaxLiens)

                        // Reports the negated state with layoutPosition read at click time. That
                        // position counts header rows too.
                        if (expandStatusListener != null) {
                            expandStatusListener?.onVipOpinionExpandChanged(
                                helper.layoutPosition,
                                !opinionData.isExpand
                            )
                        }
                    }
                })
            }
        } else {
            // Resets the title color on recycled holders that were last bound to a marked item.
            helper.getView<AppCompatTextView>(R.id.title_tv)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_title))
            vipOpinionLayout.visibility = View.GONE
        }

        //标题
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.t!!.title

        //监听
        setOnDebounceClickListener(
            helper.getView<AppCompatTextView>(R.id.title_tv),
            TitleClickListener(item)
        )

        //隐藏话题标签
        helper.getView<AppCompatTextView>(R.id.tag_tv).visibility = View.GONE

        //话题标签
        if (item.t!!.topic_data != null && !item.t!!.topic_data?.topic_id.isNullOrEmpty()
            && !item.t!!.topic_data?.topic_name.isNullOrEmpty()
        ) {
            // The tag is hidden above by default and shown only when topic_data has both a
            // non-empty id and a non-empty name.
            helper.getView<AppCompatTextView>(R.id.tag_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.tag_tv).text =
                "#" + item.t!!.topic_data?.topic_name
            setOnDebounceClickListener(
                helper.getView<AppCompatTextView>(R.id.tag_tv),
                TopicClickListener(item)
            )
        }


        //时间
        helper.getView<AppCompatTextView>(R.id.time_tv).text =
            DateUtils.formatTime(item.t!!.timeStamp)

        //文字
        val subText = helper.getView<AppCompatTextView>(R.id.content_tv)
        // The body goes through the same HTML helper as the opinion text.
        HtmlUtils.showNormalizedHtml(subText, item.t!!.content)

        // The body uses the same collapse rule as the opinion: 4 lines with an ellipsis when
        // collapsed, no limit when expanded.
        subText.maxLines = if (item.t!!.isExpand) Int.MAX_VALUE else 4
        subText.ellipsize = if (item.t!!.isExpand) null else TextUtils.TruncateAt.END

        //点击展开收起全文
        subText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The body toggle mirrors the opinion toggle, but its result goes to
                // onContentExpandChanged.
                val targetMaxLiens = if (item.t!!.isExpand) 4 else Int.MAX_VALUE

                if (animator != null) {
                    animator?.cancel()
                }

                animator = TextAnimUtils.animateMaxLines(subText, targetMaxLiens)

                if (expandStatusListener != null) {
                    expandStatusListener?.onContentExpandChanged(
                        helper.layoutPosition,
                        !item.t!!.isExpand
                    )
                }
            }
        })

        //图片
        val singleImageView = helper.getView<AppCompatImageView>(R.id.single_image_iv)
        val imageRecycleView = helper.getView<RecyclerView>(R.id.image_recycle_view)
        // The last argument is a third of the screen width less 62 dp. For example, a 1080 px
        // screen at density 3 loses 186 px, giving 894 / 3 = 298.
        NewsUtils.showImageList(
            mContext, singleImageView, imageRecycleView,
            item.t!!.img_list,
            (1f * (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 62f))
                    / 3).toInt()
        )

        //查看详情
        if (item.t!!.is_detail == 1) {
            // The span covers all six characters of the link text. It only draws the underline,
            // because the tap is handled by the listener set on the TextView.
            val builder = SpannableStringBuilder("点击查看详情")
            builder.setSpan(DetailLinkSpan(), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<AppCompatTextView>(R.id.market_tv).text = builder
            helper.getView<AppCompatTextView>(R.id.market_tv)
                .setGravity(Gravity.START)
            helper.getView<AppCompatTextView>(R.id.market_tv)
                .visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.market_tv)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_app_4B8DFF))
            helper.getView<AppCompatTextView>(R.id.market_tv)
                .setOnClickListener(DetailClickListener(item))
        } else {
            helper.getView<AppCompatTextView>(R.id.market_tv)
                .visibility = View.GONE
        }

        //评论
        if (AppCacheManager.getInstance().launcherConfig.kuaixun_comment_status == 1) {
            // Whether the comment count appears depends on the cached launcher config. When it is
            // off, the text is also cleared.
            helper.getView<AppCompatTextView>(R.id.comment_tv)
                .visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.comment_tv).text =
                NumberFormatter.formatCount(item.t!!.comment_num)
        } else {
            helper.getView<AppCompatTextView>(R.id.comment_tv)
                .visibility = View.GONE
            helper.getView<AppCompatTextView>(R.id.comment_tv).text = ""
        }

        //分享
        helper.getView<AppCompatTextView>(R.id.share_tv).text =
            NumberFormatter.formatCount(item.t!!.share_num)
    }

    /**
     * 设置头部
     *
     * @param helper viewHolder
     * @param item   数据实体
     */
    override fun convertHead(helper: BaseViewHolder, item: NewsSectionEntity) {
        // Header rows show only the header string of the section entity.
        helper.getView<AppCompatTextView>(R.id.time_tv).text = item.header
    }

    /**
     * 设置折叠状态监听
     */
    fun setExpandStatusListener(expandStatusListener: ExpandStatusListener) {
        // Only one listener is held, so a later call replaces the earlier one.
        this.expandStatusListener = expandStatusListener
    }


    /**
     * 点击标题跳转详情页
     */
    private class TitleClickListener(private val entity: NewsSectionEntity) : View.OnClickListener {
        /**
         * Opens the detail screen and passes the entry's s_id as the only extra.
         */
        override fun onClick(v: View) {
            val bundle = Bundle()
            bundle.putString("s_id", entity.t!!.s_id)
            ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity")
                .with(bundle)
                .navigation()
        }
    }

    /**
     * 话题点击跳转话题详情页
     */
    private class TopicClickListener(private val entity: NewsSectionEntity) : View.OnClickListener {
        /**
         * A missing topic_data makes topic_id null here, and the null is still put into the
         * bundle.
         */
        override fun onClick(v: View) {
            val bundle = Bundle()
            bundle.putString("topic_id", entity.t!!.topic_data?.topic_id)
            ARouter.getInstance().build("/topic/TopicDetailActivity")
                .with(bundle)
                .navigation()
        }
    }

    /**
     * 点击详情
     */
    private class DetailClickListener(private val entity: NewsSectionEntity) : View.OnClickListener {
        /**
         * When is_article is 1, look_detail is passed through WebUrls.zixunDetailUrl first.
         * Otherwise it is opened as the URL itself.
         */
        override fun onClick(v: View) {
            AppRouter.openWebUrl(
                if (entity.t!!.detail_data.is_article == 1)
                    WebUrls.zixunDetailUrl(entity.t!!.detail_data.look_detail)
                else entity.t!!.detail_data.look_detail
            )
        }
    }

    /**
     * 详情链接样式（下划线）
     */
    private class DetailLinkSpan : ClickableSpan() {
        /**
         * Only the underline is set, so the TextView's own blue text color stays, instead of
         * ClickableSpan's default link color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }

        /**
         * Left empty because the market text view's DetailClickListener handles the tap.
         */
        override fun onClick(widget: View) {}
    }
}

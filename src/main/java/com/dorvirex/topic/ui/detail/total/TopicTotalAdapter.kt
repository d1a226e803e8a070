/*
 * Binds a mixed list on the topic detail "综合" tab, where each entity's itemType selects one of
 * seven row layouts: a horizontal strip of other topics, an encyclopedia entry, a column with up
 * to three article titles, an article, a question, a video and a news item. The init block
 * registers the type-to-layout pairs, and convert branches on the same type constants to fill that
 * layout's views. Taps either build an ARouter route with a Bundle argument or pass a URL from
 * WebUrls to AppRouter.openWebUrl. Two pieces of state live across binds: one nested
 * OtherTopicAdapter for the topic strip, and a "more" listener that the host supplies through
 * setMoreClickListener.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.ViewUtils
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.topic.R

/**
 * ClassName:      TopicTotalAdapter
 * description:    专题详情-综合 适配器
 */
class TopicTotalAdapter(data: MutableList<TopicMultiItemEntity?>) : BaseMultiItemQuickAdapter<TopicMultiItemEntity, BaseViewHolder>(data) {

    /**
     * Created on the first bind of a TYPE_TOPIC row and reused after that, so every topic strip
     * this adapter binds shares one nested adapter, holding the topic list of the most recently
     * bound TYPE_TOPIC item.
     */
    private var otherTopicAdapter: OtherTopicAdapter? = null
    /**
     * Set only through setMoreClickListener and read only when a TYPE_TOPIC row binds; while it is
     * null, this adapter attaches no listener to the more_tv view.
     */
    private var moreClickListener: View.OnClickListener? = null

    /**
     * Each itemType constant is paired with its layout so the base adapter inflates the matching
     * view; convert has a branch for exactly these seven types, and an item of any other type gets
     * no binding from it.
     */
    init {
        addItemType(TopicMultiItemEntity.TYPE_TOPIC, R.layout.module_topic_total_topic_item)
        addItemType(TopicMultiItemEntity.TYPE_BAIKE, R.layout.module_topic_total_baike_item)
        addItemType(TopicMultiItemEntity.TYPE_SUBJECT, R.layout.module_topic_total_subject_item)
        addItemType(TopicMultiItemEntity.TYPE_ARTICLE, R.layout.module_topic_total_article_item)
        addItemType(TopicMultiItemEntity.TYPE_QUESTION, R.layout.module_topic_total_question_item)
        addItemType(TopicMultiItemEntity.TYPE_VIDEO, R.layout.module_topic_total_video_item)
        addItemType(TopicMultiItemEntity.TYPE_NEWS, R.layout.module_topic_total_news_item)
    }

    /**
     * Picks the branch by item.itemType, then sets text, visibility and images and attaches click
     * handlers; the handlers set here close over this item, so they act on whatever item the
     * holder was last bound to.
     */
    override fun convert(holder: BaseViewHolder, item: TopicMultiItemEntity) {
        val viewType = item.itemType
        if (viewType == TopicMultiItemEntity.TYPE_TOPIC) {
            //其他专题
            if (moreClickListener != null) {
                // The same listener instance goes to every TYPE_TOPIC row, so setMoreClickListener
                // must run before such a row binds for its "more" view to respond.
                holder.getView<View>(R.id.more_tv).setOnDebounceClickListener(moreClickListener!!)
            }
            val recycleView = holder.getView<RecyclerView>(R.id.recycle_view)
            // A fresh horizontal LinearLayoutManager is built on every bind and replaces the one
            // the RecyclerView held.
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            recycleView.layoutManager = layoutManager
            // Later binds swap item.topic into the existing adapter with setNewData instead of
            // building a new one, and that same instance is then attached to this RecyclerView.
            if (otherTopicAdapter == null) {
                otherTopicAdapter = OtherTopicAdapter(item.topic)
            } else {
                otherTopicAdapter?.setNewData(item.topic)
            }
            recycleView.adapter = otherTopicAdapter
            // Registered again on every bind, replacing the previous listener; the tapped entity
            // is looked up through the shared adapter by position, so it comes from whichever
            // topic list was last set on it.
            otherTopicAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val topicListEntity = otherTopicAdapter?.getItem(position)
                topicListEntity?.let {
                    // 跳转到 话题详情页
                    val bundle = Bundle()
                    // Each route in this method pairs with its own bundle key (topic_id, name,
                    // subject_id, id, _id, s_id), so renaming a key here changes what the
                    // destination screen is handed.
                    bundle.putString("topic_id", topicListEntity._id)
                    ARouter.getInstance().build("/topic/TopicDetailActivity").with(bundle).navigation()
                }
            })
        } else if (viewType == TopicMultiItemEntity.TYPE_BAIKE) {
            //百科词条
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle = Bundle()
                // The entry is opened by its name rather than an id, and item.baiKe is read at tap
                // time, not at bind time.
                bundle.putString("name", item.baiKe.name)
                ARouter.getInstance().build("/baike/BaiKeDetailActivity").with(bundle).navigation()
            })
            holder.getView<AppCompatTextView>(R.id.title_tv).text = item.baiKe.name
            holder.getView<AppCompatTextView>(R.id.content_tv).text = item.baiKe.description
        } else if (viewType == TopicMultiItemEntity.TYPE_SUBJECT) {
            //专栏
            holder.getView<View>(R.id.more_tv).setOnDebounceClickListener(View.OnClickListener {
                val bundle = Bundle()
                // The "more" view and the column title open the same column screen with the same
                // subject_id, so these two handlers have to change together.
                bundle.putString("subject_id", item.subject.subject_id)
                ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
            })
            holder.getView<View>(R.id.title_tv).setOnDebounceClickListener(View.OnClickListener {
                val bundle = Bundle()
                bundle.putString("subject_id", item.subject.subject_id)
                ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
            })
            holder.getView<AppCompatTextView>(R.id.title_tv).text = item.subject.title
            val articleItemEntities = item.subject.article_list
            // Sizes 1 and up show up to three titles. An empty list hides all three rows and
            // leaves their old text in place.
            when (articleItemEntities.size) {
                // Rows that are not used are both hidden and blanked, so they keep no text from an
                // earlier bind of this holder.
                1 -> {
                    holder.getView<AppCompatTextView>(R.id.title_tv1).visibility = View.VISIBLE
                    holder.getView<AppCompatTextView>(R.id.title_tv2).visibility = View.GONE
                    holder.getView<AppCompatTextView>(R.id.title_tv3).visibility = View.GONE
                    holder.getView<AppCompatTextView>(R.id.title_tv1).text = articleItemEntities[0].title
                    holder.getView<AppCompatTextView>(R.id.title_tv2).text = ""
                    holder.getView<AppCompatTextView>(R.id.title_tv3).text = ""
                }
                2 -> {
                    holder.getView<AppCompatTextView>(R.id.title_tv1).visibility = View.VISIBLE
                    holder.getView<AppCompatTextView>(R.id.title_tv2).visibility = View.VISIBLE
                    holder.getView<AppCompatTextView>(R.id.title_tv3).visibility = View.GONE
                    holder.getView<AppCompatTextView>(R.id.title_tv1).text = articleItemEntities[0].title
                    holder.getView<AppCompatTextView>(R.id.title_tv2).text = articleItemEntities[1].title
                    holder.getView<AppCompatTextView>(R.id.title_tv3).text = ""
                }
                in 3..Int.MAX_VALUE -> {
                    // With five articles, only indexes 0, 1 and 2 are shown; the rest of the list
                    // never appears in this row.
                    holder.getView<AppCompatTextView>(R.id.title_tv1).visibility = View.VISIBLE
                    holder.getView<AppCompatTextView>(R.id.title_tv2).visibility = View.VISIBLE
                    holder.getView<AppCompatTextView>(R.id.title_tv3).visibility = View.VISIBLE
                    holder.getView<AppCompatTextView>(R.id.title_tv1).text = articleItemEntities[0].title
                    holder.getView<AppCompatTextView>(R.id.title_tv2).text = articleItemEntities[1].title
                    holder.getView<AppCompatTextView>(R.id.title_tv3).text = articleItemEntities[2].title
                }
                else -> {
                    holder.getView<AppCompatTextView>(R.id.title_tv1).visibility = View.GONE
                    holder.getView<AppCompatTextView>(R.id.title_tv2).visibility = View.GONE
                    holder.getView<AppCompatTextView>(R.id.title_tv3).visibility = View.GONE
                }
            }
            // Each title row opens the article at the same index whose title it shows, by passing
            // that article's s_id to WebUrls.zixunDetailUrl.
            holder.getView<AppCompatTextView>(R.id.title_tv1).setOnClickListener {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.subject.article_list[0].s_id))
            }
            holder.getView<AppCompatTextView>(R.id.title_tv2).setOnClickListener {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.subject.article_list[1].s_id))
            }
            holder.getView<AppCompatTextView>(R.id.title_tv3).setOnClickListener {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.subject.article_list[2].s_id))
            }
        } else if (viewType == TopicMultiItemEntity.TYPE_ARTICLE) {
            //专题精选资讯
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                // The whole row opens the article page by s_id, while the avatar and nickname
                // handlers send author_id to the personal page instead.
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.other.s_id))
            })
            holder.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", item.other.author_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
            holder.getView<AppCompatTextView>(R.id.nike_tv).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", item.other.author_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
            ImageLoader.loadAvatar(mContext, item.other.avatar, holder.getView<ImageView>(R.id.avatar_iv))
            holder.getView<AppCompatTextView>(R.id.nike_tv).text = item.other.edit_name
            // column_type 1 shows ic_vip2 and 2 shows ic_vip1; any other value hides the badge, so
            // a recycled holder keeps no badge from an earlier item. The question and video
            // branches repeat this mapping with answer_column_type and column_type.
            when (item.other.column_type) {
                1 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
                }
                2 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
                }
                else -> holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }
            holder.getView<AppCompatTextView>(R.id.title_tv).text = item.other.title
            holder.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.other.timeStamp)
            // The read count follows the "热度" label directly; for example, a read_num of 1520
            // gives "热度1520".
            holder.getView<AppCompatTextView>(R.id.hot_tv).text = "热度" + item.other.read_num
            ImageLoader.load(mContext, item.other.thumbnail, holder.getView<ImageView>(R.id.thumbnail_iv))
        } else if (viewType == TopicMultiItemEntity.TYPE_QUESTION) {
            //普通问题
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle = Bundle()
                // Questions route with the key "_id", and the avatar and nickname handlers below
                // pass answer_user_id, so the author links in a question row lead to the
                // answerer's page.
                bundle.putString("_id", item.other._id)
                ARouter.getInstance().build("/question/QsDetailActivity").with(bundle).navigation()
            })
            holder.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", item.other.answer_user_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
            holder.getView<AppCompatTextView>(R.id.nike_tv).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", item.other.answer_user_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
            holder.getView<AppCompatTextView>(R.id.question_content_tv).text = item.other.title
            ImageLoader.loadAvatar(mContext, item.other.answer_avatar, holder.getView<ImageView>(R.id.avatar_iv))
            holder.getView<AppCompatTextView>(R.id.nike_tv).text = item.other.answer_user_name
            when (item.other.answer_column_type) {
                1 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
                }
                2 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
                }
                else -> holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }

            // The medal view is shown only when answer_medal_img is neither null nor empty;
            // otherwise it is hidden and no image loads.
            if (item.other.answer_medal_img.isNullOrEmpty()) {
                holder.getView<AppCompatImageView>(R.id.medal_iv).visibility = View.GONE
            } else {
                holder.getView<AppCompatImageView>(R.id.medal_iv).visibility = View.VISIBLE
                ImageLoader.loadDefault(mContext, item.other.answer_medal_img, holder.getView<ImageView>(R.id.medal_iv))
            }
            val answerTv = holder.getView<AppCompatTextView>(R.id.answer_content_tv)
            // Only is_answer == 1 counts as answered; any other value, including 0, shows the
            // fixed prompt text. The answered path sets the plain text first and then passes the
            // same content to HtmlUtils.showHtmlWithBreaks for this view.
            if (item.other.is_answer == 1) {
                answerTv.text = item.other.answer_content
                HtmlUtils.showHtmlWithBreaks(answerTv, item.other.answer_content)
            } else {
                answerTv.text = "KOL尚未回答，点击进入详情关注问题"
            }
            // Joins relative time, onlooker count and vote count with two spaces between the
            // parts; for example, onlooker_num 12 and vote_num 5 end the line with "  12围观  5点赞".
            holder.getView<AppCompatTextView>(R.id.hint_tv).text = DateUtils.formatRelative(item.other.timeStamp) + "  " + item.other.onlooker_num + "围观  " + item.other.vote_num + "点赞"
        } else if (viewType == TopicMultiItemEntity.TYPE_VIDEO) {
            //精品微视
            holder.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", item.other.user_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
            holder.getView<AppCompatTextView>(R.id.nike_tv).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", item.other.user_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
            // Video rows link the avatar and nickname through user_id, unlike article rows
            // (author_id) and question rows (answer_user_id).
            ImageLoader.loadAvatar(mContext, item.other.avatar, holder.getView<ImageView>(R.id.avatar_iv))
            holder.getView<AppCompatTextView>(R.id.nike_tv).text = item.other.user_name
            when (item.other.column_type) {
                1 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
                }
                2 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
                }
                else -> holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }

            // 播放区高度按屏宽减去两侧边距后等比计算
            val playHeight = ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 24f)) * 0.557377049f).toInt()
            // Worked example: on a 1080px-wide screen where 24dp is 72px, the height is (1080 -
            // 72) * 0.557377049 = 561.8, which toInt() truncates to 561px. It is recomputed on
            // every bind and written straight into the existing layout params.
            holder.getView<AppCompatImageView>(R.id.player_view).layoutParams.height = playHeight
            // The corner radius is 5dp converted to pixels for this device and is applied to the
            // container around the thumbnail.
            ViewUtils.setRoundCorners(holder.getView<View>(R.id.player_layout), DensityUtils.dp2px(mContext, 5f))
            ImageLoader.loadDefault(mContext, item.other.thumbnail, holder.getView<ImageView>(R.id.player_view))
            holder.getView<AppCompatTextView>(R.id.title_tv).text = item.other.title
            // Unlike the article branch, the video row opens WebUrls.videoDetailUrl rather than
            // zixunDetailUrl, using the same s_id field.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                AppRouter.openWebUrl(WebUrls.videoDetailUrl(item.other.s_id))
            })
        } else if (viewType == TopicMultiItemEntity.TYPE_NEWS) {
            //推荐实事资讯
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle = Bundle()
                // News items open a screen by s_id through ARouter, not through a web URL.
                bundle.putString("s_id", item.other.s_id)
                ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity").with(bundle).navigation()
            })
            holder.getView<AppCompatTextView>(R.id.title_tv).text = item.other.title
            // Items from today show time_tag_tv1 and the clock time from formatTime; any other day
            // shows time_tag_tv2 and the formatRelative text. Both tags are set on every bind, so
            // exactly one of them is visible.
            if (DateUtils.isToday(item.other.timeStamp)) {
                holder.getView<View>(R.id.time_tag_tv1).visibility = View.VISIBLE
                holder.getView<View>(R.id.time_tag_tv2).visibility = View.GONE
                holder.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatTime(item.other.timeStamp)
            } else {
                holder.getView<View>(R.id.time_tag_tv1).visibility = View.GONE
                holder.getView<View>(R.id.time_tag_tv2).visibility = View.VISIBLE
                holder.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.other.timeStamp)
            }
        }
    }


    /**
     * This only stores the listener; a TYPE_TOPIC row that is already bound keeps its old state
     * until it binds again, so call this before the data is shown or rebind afterwards.
     */
    fun setMoreClickListener(clickListener: View.OnClickListener) {
        this.moreClickListener = clickListener
    }
}

/*
 * Binds a mixed recommendation feed, registering one layout per item type in init and filling the
 * matching views in convert for each bound row. Article and video rows write the opened id into
 * ReaderHistoryCache and then rebind their own row, so the title switches to the hint colour on
 * that same pass. Topic, author and activity rows each host a nested RecyclerView. Their adapters
 * live in fields shared by every row of that type, so setAuthorAdapter and setTlActivityAdapter
 * must be called before those rows bind. Ballot votes and activity links run only through
 * UserSession.runIfLoggedIn.
 */
package com.dorvirex.information.ui.recommend

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.base.BaseActivity
import com.lib.base.common.GridItemDecoration
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.util.DensityUtils
import com.brivirix.ad.AdInstance
import com.dorvirex.api.module.information.entity.RecommendMultiItemEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.ArticleListEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.information.R

/**
 * A multi-type adapter. The base class picks the layout from item.itemType using the registrations
 * below, then calls convert with a view holder built from that layout.
 */
class RecommendAdapter(data: MutableList<RecommendMultiItemEntity>) :
    BaseMultiItemQuickAdapter<RecommendMultiItemEntity, BaseViewHolder>(data) {

    /**
     * Each type constant must be registered here before a row of that type can be created. Article
     * and video rows use the shared common layouts, so they find the same view ids, such as
     * title_tv and hot_tv.
     */
    init {
        addItemType(RecommendMultiItemEntity.TYPE_BALLOT, R.layout.module_information_recommend_item_ballot)
        addItemType(RecommendMultiItemEntity.TYPE_TOPIC, R.layout.module_information_recommend_item_topic)
        addItemType(RecommendMultiItemEntity.TYPE_ARTICLE, R.layout.module_information_common_item)
        addItemType(RecommendMultiItemEntity.TYPE_SUBJECT, R.layout.module_information_recommend_item_subject)
        addItemType(RecommendMultiItemEntity.TYPE_AUTHOR, R.layout.module_information_recommend_item_author)
        addItemType(RecommendMultiItemEntity.TYPE_AD, R.layout.module_information_recommend_item_ad)
        addItemType(RecommendMultiItemEntity.TYPE_VIDEO, R.layout.module_information_common_video_item)
        addItemType(RecommendMultiItemEntity.TYPE_TL_ACTIVITY, R.layout.module_information_recommend_item_tl_activity)
    }

    /**
     * Created on the first topic bind and reused afterwards. Every topic row shares this one
     * instance and shows whatever data it was given last.
     */
    private var topicAdapter: TopicAdapter? = null
    /**
     * Stays null until setAuthorAdapter is called. A null adapter set on the author list leaves
     * that list empty.
     */
    private var authorAdapter: AuthorAdapter? = null
    private var tlActivityAdapter: TLActivityAdapter? = null
    /**
     * Holds only the most recently created decoration, so the activity row can remove it before
     * adding a new one.
     */
    private var gridItemDecoration: GridItemDecoration? = null

    /**
     * Runs on every bind, including recycled holders, so each branch resets visibility and
     * listeners rather than relying on earlier state.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendMultiItemEntity) {
        when (item.itemType) {
            RecommendMultiItemEntity.TYPE_BALLOT -> {

                helper.getView<TextView>(R.id.tv_more_ballot).setOnClickListener {
                    UserSession.getInstance().runIfLoggedIn {
                        AppRouter.openFullScreenWeb(WebUrls.voteUrl(), "0")
                    }
                }

                // Tapping the whole ballot card opens the detail page for this item's s_id. The
                // header link above opens the general vote page instead.
                helper.getView<FrameLayout>(R.id.layout_ballot).setOnClickListener {
                    UserSession.getInstance().runIfLoggedIn {
                        AppRouter.openFullScreenWeb(WebUrls.voteDetailUrl(item.getBallot().s_id), "0")
                    }
                }

                helper.setText(R.id.tv_ballot_title, item.getBallot().title)
                // INVISIBLE rather than GONE keeps the empty option's space, so the layout of the
                // other option does not shift.
                if (TextUtils.isEmpty(item.getBallot().option_1)) {
                    helper.getView<TextView>(R.id.tv_ballot_option1).visibility = View.INVISIBLE
                } else {
                    helper.getView<TextView>(R.id.tv_ballot_option1).visibility = View.VISIBLE
                    helper.setText(R.id.tv_ballot_option1, item.getBallot().option_1)
                }

                if (TextUtils.isEmpty(item.getBallot().option_2)) {
                    helper.getView<TextView>(R.id.tv_ballot_option2).visibility = View.INVISIBLE
                } else {
                    helper.getView<TextView>(R.id.tv_ballot_option2).visibility = View.VISIBLE
                    helper.setText(R.id.tv_ballot_option2, item.getBallot().option_2)
                }
            }

            RecommendMultiItemEntity.TYPE_TOPIC -> {
                helper.getView<AppCompatTextView>(R.id.more_tv).setOnClickListener {
                    ARouter.getInstance().build("/topic/TopicListActivity").navigation()
                }

                val recycleTopic = helper.getView<RecyclerView>(R.id.recycle_view)
                // The nested list's measured height is known only after layout, so the background
                // is sized in a posted runnable that runs after the measure pass. It is then
                // stretched to match the list's height.
                recycleTopic.post {
                    helper.getView<AppCompatImageView>(R.id.hot_topic_bg_iv)
                        .layoutParams.height = recycleTopic.measuredHeight
                    ImageLoader.loadResource(
                        mContext,
                        R.drawable.ic_hot_topic_bg,
                        helper.getView<ImageView>(R.id.hot_topic_bg_iv)
                    )
                }
                // Two columns, stacked vertically.
                val gridLayoutManager = GridLayoutManager(mContext, 2)
                gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
                recycleTopic.layoutManager = gridLayoutManager
                // Reuses one adapter across binds. setNewData swaps in this row's topics instead
                // of building a new adapter each time.
                if (topicAdapter == null) {
                    topicAdapter = TopicAdapter(item.getTopic())
                } else {
                    topicAdapter!!.setNewData(item.getTopic())
                }
                recycleTopic.adapter = topicAdapter
                // The listener is reassigned on each bind. It reads the entity from the shared
                // adapter at click time, so it uses the data currently shown.
                topicAdapter?.setOnItemClickListener { adapter, view, itemPosition ->
                    val entity: TopicListEntity? = topicAdapter?.getItem(itemPosition)
                    if (entity != null) {
                        val bundle = Bundle()
                        bundle.putString("topic_id", entity._id)
                        ARouter.getInstance().build("/topic/TopicDetailActivity").with(bundle).navigation()
                    }
                }

            }

            RecommendMultiItemEntity.TYPE_ARTICLE -> {

                val itemLayout = helper.getView<View>(R.id.item_layout)
                // The debounced click blocks rapid repeat taps from opening the detail page more
                // than once.
                itemLayout.setOnDebounceClickAction {
                    AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.articleData!!.s_id))
                    // Copies the article fields into a cache entity for the read list. The id also
                    // goes into ReaderHistoryCache, which drives the title colour below.
                    ArticleListEntity(
                        item.articleData!!.title,
                        item.articleData!!.summary,
                        item.articleData!!.thumbnail,
                        item.articleData!!.s_id,
                        item.articleData!!.edit_name,
                        item.articleData!!.timeStamp
                    ).let { AppCacheManager.getInstance().addArticleRead(it) }
                    ReaderHistoryCache.getInstance().addReaderId(item.articleData!!.s_id)
                    // Rebinding must follow addReaderId. The row is redrawn, and the check below
                    // then finds the id and applies the hint colour at once.
                    notifyItemChanged(helper.layoutPosition)
                }

                // Already-read articles get the hint colour and unread ones the title colour. Both
                // cases set a colour, so a recycled holder never keeps the wrong one.
                if (ReaderHistoryCache.getInstance().hasReaderId(item.articleData!!.s_id)) {
                    helper.getView<AppCompatTextView>(R.id.title_tv)
                        .setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint))
                } else {
                    helper.getView<AppCompatTextView>(R.id.title_tv)
                        .setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_title))
                }

                if (item.articleData!!.is_vip == 1) {
                    // Two leading spaces are added. The span covers only index 0, which the icon
                    // replaces, and the second space separates the icon from the title text.
                    val spannableString = SpannableString("  " + item.articleData!!.title)
                    val drawable: Drawable =
                        mContext.getDrawable(R.drawable.ic_show_vip)!!
                    // An ImageSpan draws nothing until its drawable has bounds. Here the bounds
                    // are set to the drawable's intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    spannableString.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.getView<AppCompatTextView>(R.id.title_tv).text = spannableString
                } else {
                    val spannableString = SpannableString(item.articleData!!.title)
                    helper.getView<AppCompatTextView>(R.id.title_tv).text = spannableString
                }

                helper.getView<AppCompatTextView>(R.id.author_tv).text = item.articleData!!.edit_name
                helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.articleData!!.timeStamp)

                // A null or empty read count hides the badge. Otherwise the string is shown
                // exactly as given.
                if (item.articleData!!.read_num.isNullOrEmpty()) {
                    helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
                } else {
                    helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
                    helper.getView<AppCompatTextView>(R.id.hot_tv).text = item.articleData!!.read_num
                }

                ImageLoader.load(mContext, item.articleData!!.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
            }

            RecommendMultiItemEntity.TYPE_SUBJECT -> {

                // The VIP marker is shown only when is_vip is exactly 1. Any other value hides it.
                if (item.subject!!.is_vip == 1) {
                    helper.getView<View>(R.id.subject_vip_iv).visibility = View.VISIBLE
                } else {
                    helper.getView<View>(R.id.subject_vip_iv).visibility = View.GONE
                }


                val itemLayout = helper.getView<View>(R.id.item_layout)
                itemLayout.addClickScale()
                itemLayout.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("subject_id", item.subject!!.subject_id)
                    ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
                }

                val thumbnailIv = helper.getView<AppCompatImageView>(R.id.thumbnail_iv)
                // The height is derived from the screen width minus 32dp. For example, at 1080px
                // wide and density 3 (32dp = 96px), (1080 − 96) × 0.42857143 = 421.7, which
                // truncates to 421px.
                thumbnailIv.layoutParams.height = ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32f)) * 0.42857143f).toInt()


                val thumbnailShadowLayout = helper.getView<View>(R.id.thumbnail_shadow_layout)
                // The same formula as the thumbnail, so the shadow layer covers exactly the image
                // area.
                thumbnailShadowLayout.layoutParams.height = ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32f)) * 0.42857143f).toInt()

                ImageLoader.load(mContext, item.subject!!.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))

                helper.getView<AppCompatTextView>(R.id.more_tv).setOnClickListener {
                    ARouter.getInstance().build("/info/SubjectListActivity").navigation()
                }

                helper.getView<AppCompatTextView>(R.id.title_tv).text = item.subject!!.title
                helper.getView<AppCompatTextView>(R.id.read_num_tv).text = ("${item.subject!!.read_num}人正在阅读")

            }

            RecommendMultiItemEntity.TYPE_AUTHOR -> {
                val bannerView = helper.getView<AppCompatImageView>(R.id.banner_view)
                bannerView.addClickScale()
                // The same width basis scaled by 360/1332. With a 1080px screen at density 3, 984
                // × 360 / 1332 ≈ 265.9, which truncates to 265px.
                bannerView.layoutParams.height =
                    ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32f)) * (360f / 1332f)).toInt()

                ImageLoader.load(mContext, "https://cdn.example/app/img/banner.jpg", helper.getView<ImageView>(R.id.banner_view))
                helper.getView<AppCompatImageView>(R.id.banner_view).setOnClickListener {
                    AppRouter.openWebUrl(WebUrls.writerListUrl())
                }

                val recycleAuthor = helper.getView<RecyclerView>(R.id.recycle_view)
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                recycleAuthor.layoutManager = linearLayoutManager
                // Uses whatever adapter was supplied through setAuthorAdapter, so it must be set
                // before this row binds.
                recycleAuthor.adapter = authorAdapter
                helper.getView<AppCompatTextView>(R.id.more_tv).setOnClickListener {
                    ARouter.getInstance().build("/author/AuthorColumnActivity").navigation()
                }
            }

            RecommendMultiItemEntity.TYPE_AD -> {

                // An ad is requested only when the context is a BaseActivity, because loadNativeAd
                // takes that type.
                if (mContext != null && mContext is BaseActivity) {
                    // The callback reports later whether the ad rendered. It shows or hides both
                    // the ad container and its divider to match.
                    val nativeExpressAdView = AdInstance.loadNativeAd(
                        mContext as BaseActivity,
                        item.adId,
                        helper.getView<ViewGroup>(R.id.native_express_ad_layout),
                        2.62f,
                        { success ->
                            if (success) {
                                helper.getView<View>(R.id.native_express_ad_layout).visibility= View.VISIBLE;
                                helper.getView<View>(R.id.line_view).visibility= View.VISIBLE;
                            } else {
                                helper.getView<View>(R.id.native_express_ad_layout).visibility = View.GONE;
                                helper.getView<View>(R.id.line_view).visibility = View.GONE;
                            }
                        }

                    )

                    // A null return means no ad view was produced, so both views are hidden at
                    // once. Otherwise only the divider is shown now, and the container's
                    // visibility is left to the callback.
                    if (nativeExpressAdView==null){
                        helper.getView<View>(R.id.native_express_ad_layout).visibility = View.GONE;
                        helper.getView<View>(R.id.line_view).visibility = View.GONE;
                    }else{
                        helper.getView<View>(R.id.line_view).visibility= View.VISIBLE;

                    }
                }

            }

            RecommendMultiItemEntity.TYPE_VIDEO -> {

                val itemLayout = helper.getView<View>(R.id.item_layout)
                // The same flow as articles: open the page, record the id, then rebind so the
                // title greys out. Videos are not added to the article read list.
                itemLayout.setOnDebounceClickAction {
                    AppRouter.openWebUrl(WebUrls.videoDetailUrl(item.video!!.s_id))
                    ReaderHistoryCache.getInstance().addReaderId(item.video!!.s_id)
                    notifyItemChanged(helper.layoutPosition)
                }

                if (ReaderHistoryCache.getInstance().hasReaderId(item.video!!.s_id)) {
                    helper.getView<AppCompatTextView>(R.id.title_tv)
                        .setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint))
                } else {
                    helper.getView<AppCompatTextView>(R.id.title_tv)
                        .setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_title))
                }

                helper.getView<AppCompatTextView>(R.id.title_tv).text = item.video?.title
                helper.getView<AppCompatTextView>(R.id.author_tv).text = item.video?.user_name
                helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.video!!.audit_time_ts)

                // Only a positive view count is shown, formatted through NumberFormatter. Zero or
                // a negative count hides the badge.
                if (item.video!!.scan_num > 0) {
                    helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
                    helper.getView<AppCompatTextView>(R.id.hot_tv).text = NumberFormatter.instance.formatCount(item.video!!.scan_num)
                } else {
                    helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
                }


                ImageLoader.load(mContext, item.video!!.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
            }

            RecommendMultiItemEntity.TYPE_TL_ACTIVITY -> {

                // The grid, spacing and adapter are reapplied on every bind of this row.
                val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view)

                // 创建GridLayoutManager，设置列数为2
                val layoutManager = GridLayoutManager(mContext, 2)
                recyclerView.layoutManager = layoutManager
                // 设置列间距
                val spacing = dpToPx(mContext, 16f)
                // 移除之前可能存在的GridItemDecoration
                gridItemDecoration?.let {
                    recyclerView.removeItemDecoration(it)
                }
                // 创建新的GridItemDecoration
                gridItemDecoration = GridItemDecoration(2, spacing, true)
                recyclerView.addItemDecoration(gridItemDecoration!!)
                // Uses the adapter supplied through setTlActivityAdapter, which must be set before
                // this row binds.
                recyclerView.adapter = tlActivityAdapter


                helper.getView<AppCompatTextView>(R.id.tv_tl_activity_more).setOnClickListener {
                    UserSession.getInstance().runIfLoggedIn {
                        AppRouter.openWebUrl(WebUrls.activityNotSafeAreaUrl())
                    }
                }
            }
        }
    }

    /**
     * Converts dp to whole pixels using the display density and rounds to the nearest value. For
     * example, 16dp at density 2.75 gives 44.0, which rounds to 44.
     */
    fun dpToPx(mContext: Context, dp: Float): Int {
        val density = mContext.resources.displayMetrics.density
        return Math.round(dp * density)
    }


    /**
     * Affects author rows bound after this call. A row that is already bound keeps the adapter it
     * was given until it is rebound.
     */
    fun setAuthorAdapter(authorAdapter: AuthorAdapter) {
        this.authorAdapter = authorAdapter
    }

    /**
     * Affects activity rows bound after this call. Rows already on screen pick up the new adapter
     * only when they are rebound.
     */
    fun setTlActivityAdapter(tlActivityAdapter: TLActivityAdapter) {
        this.tlActivityAdapter = tlActivityAdapter
    }


}

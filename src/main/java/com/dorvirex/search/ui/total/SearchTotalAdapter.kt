/*
 * Binds a mixed list of search results into one RecyclerView. Each entity's itemType picks a
 * layout registered in init and a branch in convert, and that branch fills the views from the
 * matching payload and wires tap handlers. Taps either open screens through ARouter paths with a
 * Bundle key or open web pages through AppRouter. A section header's "more" button instead posts a
 * SearchChangeFragmentEvent with a tab index over EventBus. The keyWord field, written only by
 * setKeyWord, is read by most branches at bind time to tint the first case-insensitive match in a
 * title or summary.
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.common.TabListAdapter
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.ArticleListEntity
import com.dorvirex.data.event.SearchChangeFragmentEvent
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.search.R
import org.greenrobot.eventbus.EventBus
import org.sufficientlysecure.htmltextview.HtmlResImageGetter
import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder

/**
 * The data list passed in becomes the adapter's backing list. Every itemType it contains should be
 * one registered in init, because convert only has branches for those types and does nothing for
 * any other value.
 */
class SearchTotalAdapter(data: MutableList<SearchMultiItemEntity>) : BaseMultiItemQuickAdapter<SearchMultiItemEntity, BaseViewHolder>(data) {

    /**
     * An empty value turns highlighting off everywhere. It is matched ignoring case, and the
     * tinted span is exactly keyWord.length characters long starting at the first match.
     */
    private var keyWord: String = ""

    /**
     * TYPE_JINGXUAN_ARTICLE and TYPE_ARTICLE share one layout and one convert branch. Each layout
     * must contain the view ids its branch looks up through holder.getView.
     */
    init {
        addItemType(SearchMultiItemEntity.TYPE_SECTION, R.layout.module_search_result_section_item)
        addItemType(SearchMultiItemEntity.TYPE_BAIKE, R.layout.module_search_result_baike_item)
        addItemType(SearchMultiItemEntity.TYPE_WIKI, R.layout.module_search_result_wiki_item)
        addItemType(SearchMultiItemEntity.TYPE_NEWS, R.layout.module_search_result_newsinfo_item)
        addItemType(SearchMultiItemEntity.TYPE_TOPIC, R.layout.module_search_result_topic_item)
        addItemType(SearchMultiItemEntity.TYPE_JINGXUAN_ARTICLE, R.layout.module_search_article_item)
        addItemType(SearchMultiItemEntity.TYPE_ARTICLE, R.layout.module_search_article_item)
        addItemType(SearchMultiItemEntity.TYPE_QUESTION, R.layout.module_search_result_question_item)
        addItemType(SearchMultiItemEntity.TYPE_AUTHOR, R.layout.module_author_column_item)
        addItemType(SearchMultiItemEntity.TYPE_PROJECT, R.layout.module_search_project_item)
        addItemType(SearchMultiItemEntity.TYPE_VIDEO, R.layout.module_information_common_video_item)
    }

    /**
     * Runs for every row that is bound, on recycled holders. For that reason most branches set a
     * property in both arms of an if/else (colors, padding, visibility, drawables), so values from
     * a previous row do not leak into this one. Payload getters are force-unwrapped with !! in
     * most branches, so an entity whose payload is missing for its type throws here.
     */
    override fun convert(holder: BaseViewHolder, item: SearchMultiItemEntity) {
        val itemType = item.itemType
        // Only the wiki section header is drawn as a filled pill with white text. Every other
        // section uses the title color, a plain background and zero padding, which resets any pill
        // padding left on a recycled view.
        if (itemType == SearchMultiItemEntity.TYPE_SECTION) {
            holder.getView<AppCompatTextView>(R.id.section_tv).text = item.getSection()?.name
            if (item.getSection()?.itemType == SearchMultiItemEntity.TYPE_WIKI) {
                holder.getView<AppCompatTextView>(R.id.section_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_white))
                holder.getView<AppCompatTextView>(R.id.section_tv).setBackgroundResource(R.drawable.ic_sure_round_enable_bg)
                // a1 is 2dp converted to pixels, so the pill padding is 8dp left and right and 2dp
                // top and bottom. At a density of 3, for example, a1 = 6, giving 24px and 6px.
                val a1:Int = DisplayUtils.dp2px(mContext, 2f)
                holder.getView<AppCompatTextView>(R.id.section_tv).setPadding(a1*4, a1, a1*4, a1)
            } else {
                holder.getView<AppCompatTextView>(R.id.section_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_title))
                holder.getView<AppCompatTextView>(R.id.section_tv).setBackgroundResource(R.drawable.ic_transport_bg1)
                holder.getView<AppCompatTextView>(R.id.section_tv).setPadding(0, 0, 0, 0)
            }
            // A null section or a null actionMore counts as false, so the "more" button is hidden
            // in those cases.
            if (item.getSection()?.actionMore == true) {
                holder.getView<AppCompatTextView>(R.id.more_tv).text= "更多"
                holder.getView<AppCompatTextView>(R.id.more_tv).visibility = View.VISIBLE
                // The listener is replaced on every bind, so it always reads the section of the
                // row currently shown. Article → 1, news → 2, video → 3, project → 4, topic → 5
                // and author → 6. Any other section type, such as wiki, posts nothing when tapped.
                holder.getView<AppCompatTextView>(R.id.more_tv).setOnClickListener {
                    when (item.getSection()?.itemType) {
                        SearchMultiItemEntity.TYPE_ARTICLE -> {
                            EventBus.getDefault().post(SearchChangeFragmentEvent(1))
                        }
                        SearchMultiItemEntity.TYPE_NEWS -> {
                            EventBus.getDefault().post(SearchChangeFragmentEvent(2))
                        }
                        SearchMultiItemEntity.TYPE_VIDEO -> {
                            EventBus.getDefault().post(SearchChangeFragmentEvent(3))
                        }
                        SearchMultiItemEntity.TYPE_PROJECT -> {
                            EventBus.getDefault().post(SearchChangeFragmentEvent(4))
                        }
                        SearchMultiItemEntity.TYPE_TOPIC -> {
                            EventBus.getDefault().post(SearchChangeFragmentEvent(5))
                        }
                        SearchMultiItemEntity.TYPE_AUTHOR -> {
                            EventBus.getDefault().post(SearchChangeFragmentEvent(6))
                        }
                    }
                }
            } else {
                holder.getView<View>(R.id.more_tv).visibility = View.GONE
            }
        } else if (itemType == SearchMultiItemEntity.TYPE_BAIKE) {
            // The baike name itself is the route key for the detail screen. It is read only when
            // the row is tapped, so a missing payload throws at tap time rather than at bind time.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle: Bundle = Bundle()
                bundle.putString("name", item.getBaiKe()!!.name)
                ARouter.getInstance().build("/baike/BaiKeDetailActivity").with(bundle).navigation()
            })
            holder.getView<AppCompatTextView>(R.id.title_tv).text = item.getBaiKe()!!.name
            val contentTv: AppCompatTextView = holder.getView(R.id.content_tv)
            contentTv.text = item.getBaiKe()!!.description
            // The line count is only known after the TextView has been laid out; before that it
            // reports 0. Posting the check therefore defers it until after layout, so more_layout
            // is shown only when the description actually wraps past one line.
            contentTv.post(Runnable {
                if (contentTv.lineCount > 1) {
                    //大于一行
                    holder.getView<View>(R.id.more_layout).visibility = View.VISIBLE
                } else {
                    //不超过一行
                    holder.getView<View>(R.id.more_layout).visibility = View.GONE
                }
            })
            // The grid of similar names is hidden when the list is null or empty. Otherwise a
            // fresh three-column GridLayoutManager and a new TabListAdapter are attached on every
            // bind.
            val recycleView: RecyclerView = holder.getView(R.id.recycle_view)
            if (item.getBaiKe()!!.similars.isNullOrEmpty()) {
                recycleView.visibility = View.GONE
            } else {
                recycleView.visibility = View.VISIBLE
                val manager = GridLayoutManager(mContext, 3)
                manager.orientation = RecyclerView.VERTICAL
                recycleView.layoutManager = manager
                val adapter = TabListAdapter(-1,item.getBaiKe()!!.similars)
                recycleView.adapter = adapter
                adapter.setOnItemClickListener(
                    object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(
                            baseQuickAdapter: BaseQuickAdapter<*, *>,
                            view: View,
                            i: Int
                        ) {
                            // This inner item shadows the outer entity. If getItem yields null for
                            // the tapped position, the click returns without navigating.
                            val item: String = adapter.getItem(i) as String? ?:return
                            val bundle: Bundle = Bundle()
                            bundle.putString("name",item)
                            ARouter.getInstance().build("/baike/BaiKeDetailActivity").with(bundle).navigation()
                        }
                    }
                )
            }
        } else if (itemType == SearchMultiItemEntity.TYPE_WIKI) {
            // wiki?.s_id may be null, and in that case it is put into the bundle as a null string
            // value.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle: Bundle = Bundle()
                bundle.putString("wiki_id",item.wiki?.s_id)
                ARouter.getInstance().build("/wiki/WikiDetailActivity").with(bundle).navigation()
            })
            // Highlighting runs only when a keyword is set, and it colors only the first match.
            // For example, a name of "Bitcoin Wiki" with keyWord "coin" gives start = 3 and a span
            // covering 3..7. When there is no match, the builder is shown without any span.
            if(!TextUtils.isEmpty(this.keyWord)){
                val start = item.wiki!!.name.indexOf(keyWord, 0, true)
                val builder = SpannableStringBuilder(item.wiki!!.name)
                if(start>=0){
                    val colorSpan =
                        ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1))
                    builder.setSpan(colorSpan, start,start+this.keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.getView<AppCompatTextView>(R.id.title_tv).text = builder
            }else{
                holder.getView<AppCompatTextView>(R.id.title_tv).text = item.wiki!!.name
            }
            // The avatar, summary and title are rewritten on every bind, so a recycled wiki row
            // shows only this item's data.
            ImageLoader.loadAvatar(mContext, item.wiki!!.logo, holder.getView<ImageView>(R.id.avatar_iv))
            holder.getView<AppCompatTextView>(R.id.describe_tv).text = item.wiki!!.summary
        } else if (itemType == SearchMultiItemEntity.TYPE_NEWS) {
            // s_id is read on tap with a safe call, so a missing news payload opens the detail
            // screen with a null s_id.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle: Bundle = Bundle()
                bundle.putString("s_id",item.getKuaiXun()?.s_id)
                ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity").with(bundle).navigation()
            })
            if(!TextUtils.isEmpty(this.keyWord)){
                // The title is highlighted the same way as wiki names: first match only, ignoring
                // case, and keyWord.length characters long.
                val start = item.getKuaiXun()!!.title.indexOf(keyWord, 0, true)
                val builder = SpannableStringBuilder(item.getKuaiXun()!!.title)
                if(start>=0){
                    val colorSpan =
                        ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1))
                    builder.setSpan(colorSpan, start,start+this.keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.getView<AppCompatTextView>(R.id.title_tv).text = builder
            }else{
                holder.getView<AppCompatTextView>(R.id.title_tv).text = item.getKuaiXun()!!.title
            }
            // The time is shown relative to now, based on the payload's timeStamp.
            holder.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.getKuaiXun()!!.timeStamp)
        } else if (itemType == SearchMultiItemEntity.TYPE_VIDEO) {
            // The id is recorded in ReaderHistoryCache before notifyItemChanged. This order
            // matters because the rebind that follows checks hasReaderId and switches the title to
            // the hint color. Without the notify call, the color would change only on a later
            // bind.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickAction{
                AppRouter.openWebUrl(WebUrls.videoDetailUrl(item.video?.s_id))
                ReaderHistoryCache.getInstance().addReaderId(item.video?.s_id)
                notifyItemChanged(holder.layoutPosition)
            }
            // Read state is checked on every bind, and both arms set a color so a recycled row
            // never keeps the previous row's color.
            if (ReaderHistoryCache.getInstance().hasReaderId(item.video!!.s_id)) {
                holder.getView<AppCompatTextView>(R.id.title_tv).setTextColor(
                    DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint)
                )
            } else {
                holder.getView<AppCompatTextView>(R.id.title_tv).setTextColor(
                    DisplayUtils.getColorCompat(mContext, R.color.lib_base_title)
                )
            }
            holder.getView<AppCompatTextView>(R.id.title_tv).text = item.video!!.title
            holder.getView<AppCompatTextView>(R.id.author_tv).text = item.video!!.user_name
            holder.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.video!!.audit_time_ts)
            // The view count badge appears only for a positive scan_num; zero or a negative value
            // hides it.
            if(item.video!!.scan_num>0){
                holder.getView<AppCompatTextView>(R.id.hot_tv).visibility=View.VISIBLE
                holder.getView<AppCompatTextView>(R.id.hot_tv).text = NumberFormatter.formatCount(item.video!!.scan_num)
            }else{
                holder.getView<AppCompatTextView>(R.id.hot_tv).visibility=View.GONE
            }
            ImageLoader.load(mContext, item.video!!.thumbnail, holder.getView<ImageView>(R.id.thumbnail_iv))
        } else if (itemType == SearchMultiItemEntity.TYPE_TOPIC) {
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle: Bundle = Bundle()
                bundle.putString("topic_id",item.topic?._id)
                ARouter.getInstance().build("/topic/TopicDetailActivity").with(bundle).navigation()
            })
            // With a keyword the topic name is shown without the "#" prefix; the "#" is added only
            // in the no-keyword arm.
            if(!TextUtils.isEmpty(this.keyWord)){
                val start = item.topic!!.name.indexOf(keyWord, 0, true)
                val builder = SpannableStringBuilder(item.topic!!.name)
                if(start>=0){
                    val colorSpan =
                        ForegroundColorSpan(mContext.resources.getColor(R.color.lib_base_app_002FA1))
                    builder.setSpan(colorSpan, start,start+this.keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.getView<AppCompatTextView>(R.id.title_tv).text = builder
            }else{
                holder.getView<AppCompatTextView>(R.id.title_tv).text = "#" + item.topic!!.name
            }
            // A null or empty img_url falls back to the bundled topic header drawable, so the
            // thumbnail is always replaced on bind.
            if(item.topic!!.img_url.isNullOrEmpty()){
                ImageLoader.loadResource(mContext, R.drawable.ic_topic_header_bg, holder.getView(R.id.thumbnail_iv))
            }else{
                ImageLoader.load(mContext, item.topic!!.img_url, holder.getView(R.id.thumbnail_iv))
            }
            holder.getView<AppCompatTextView>(R.id.content_tv).text = item.topic!!.summary
        } else if (itemType == SearchMultiItemEntity.TYPE_JINGXUAN_ARTICLE || itemType == SearchMultiItemEntity.TYPE_ARTICLE) {
            // On tap, the article detail page opens and a read-history ArticleListEntity built
            // from six article fields is stored. Those fields are force-unwrapped at tap time.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.article?.s_id))
                // 历史访问
                AppCacheManager.getInstance().addArticleRead(
                    ArticleListEntity(
                        item.article!!.title,
                        item.article!!.summary,
                        item.article!!.thumbnail,
                        item.article!!.s_id,
                        item.article!!.edit_name,
                        item.article!!.timeStamp
                    )
                )
            })
            // The VIP icon is added only on this keyword path; without a keyword, the plain title
            // is shown with no icon.
            if(!TextUtils.isEmpty(this.keyWord)){
                // VIP 文章标题前留出图标位置
                val title = if (item.article!!.is_vip == 1) "  " + item.article!!.title else item.article!!.title
                // start is searched in the padded title, so its offset already accounts for the
                // two leading spaces and matches the builder. For example, a VIP title "Coin news"
                // with keyWord "news" becomes "  Coin news", giving start = 7 and a span of 7..11.
                val start = title.indexOf(keyWord, 0, true)
                val builder = SpannableStringBuilder(title)
                if(item.article!!.is_vip==1){
                    // The ImageSpan replaces character 0..1, the first added space, with the icon,
                    // and the second space remains as a gap before the text.
                    val vipSpan =
                        mContext.getDrawable(R.drawable.ic_show_vip)!!
                    vipSpan.setBounds(0,0,vipSpan.intrinsicWidth,vipSpan.intrinsicHeight)
                    builder.setSpan(ImageSpan(vipSpan, ImageSpan.ALIGN_CENTER),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if(start>=0){
                    val colorSpan =
                        ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1))
                    builder.setSpan(colorSpan, start,start+this.keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.getView<AppCompatTextView>(R.id.title_tv).text = builder
            }else{
                holder.getView<AppCompatTextView>(R.id.title_tv).text = item.article!!.title
            }
            // The summary is rendered from HTML, and toString drops any spans, leaving plain text.
            // The keyword is then searched in that displayed text, so highlight offsets line up
            // with what the user sees rather than with the raw markup.
            val htmlSpanner = HtmlFormatterBuilder()
            htmlSpanner.setHtml(item.article!!.summary)
            htmlSpanner.setImageGetter(HtmlResImageGetter(mContext))
            val s = HtmlFormatter.formatHtml(htmlSpanner).toString()
            if(!TextUtils.isEmpty(this.keyWord)) {
                val start = s.indexOf(keyWord, 0, true)
                val builder = SpannableStringBuilder(s)
                if (start >= 0) {
                    val colorSpan =
                        ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1))
                    builder.setSpan(colorSpan, start,start+this.keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.getView<AppCompatTextView>(R.id.content_tv).text = builder
            }else{
                holder.getView<AppCompatTextView>(R.id.content_tv).text = s
            }

            // The author, time and thumbnail are set unconditionally; only the read count badge is
            // conditional.
            holder.getView<AppCompatTextView>(R.id.author_tv).text = item.article!!.edit_name
            holder.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.article!!.timeStamp)
            // read_num is a string shown as-is; when it is null or empty the badge is hidden.
            if (!item.article!!.read_num.isNullOrEmpty()) {
                holder.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
                holder.getView<AppCompatTextView>(R.id.hot_tv).text = item.article!!.read_num
            } else {
                holder.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
            }
            ImageLoader.load(mContext, item.article!!.thumbnail, holder.getView<ImageView>(R.id.thumbnail_iv))
        } else if (itemType == SearchMultiItemEntity.TYPE_QUESTION) {
            // A row tap opens the question by _id. The avatar and nickname taps below both open
            // the answerer's profile by answer_user_id.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle: Bundle = Bundle()
                bundle.putString("_id", item.getQuestion()!!._id)
                ARouter.getInstance().build("/question/QsDetailActivity").with(bundle).navigation()
            })
            holder.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener(View.OnClickListener {
                val bundle: Bundle = Bundle()
                bundle.putString("id", item.getQuestion()!!.answer_user_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            })
            holder.getView<AppCompatTextView>(R.id.nike_tv).setOnClickListener(View.OnClickListener {
                val bundle: Bundle = Bundle()
                bundle.putString("id", item.getQuestion()!!.answer_user_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            })
            // The question title is tinted like other titles, but its text goes into
            // question_content_tv.
            if(!TextUtils.isEmpty(this.keyWord)){
                val start = item.getQuestion()!!.title.indexOf(keyWord, 0, true)
                val builder = SpannableStringBuilder(item.getQuestion()!!.title)
                if(start>=0){
                    val colorSpan =
                        ForegroundColorSpan(mContext.resources.getColor(R.color.lib_base_app_002FA1))
                    builder.setSpan(colorSpan, start,start+this.keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.getView<AppCompatTextView>(R.id.question_content_tv).text = builder
            }else{
                holder.getView<AppCompatTextView>(R.id.question_content_tv).text = item.getQuestion()!!.title
            }
            ImageLoader.loadAvatar(mContext, item.getQuestion()!!.answer_avatar, holder.getView<ImageView>(R.id.avatar_iv))
            holder.getView<AppCompatTextView>(R.id.nike_tv).text = item.getQuestion()!!.answer_user_name
            // answer_column_type 1 shows ic_vip2, 2 shows ic_vip1, and any other value hides the
            // badge.
            when (item.getQuestion()!!.answer_column_type) {
                1 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE;
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
                }
                2 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE;
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
                }
                else -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
                }
            }
            val tvAnswerContent: TextView = holder.getView(R.id.answer_content_tv)
            // When is_answer is 1, the raw content is set first and then passed to
            // HtmlUtils.showHtmlWithBreaks for the same TextView. Any other value shows a fixed
            // prompt in place of the answer.
            if (item.getQuestion()!!.is_answer == 1) {
                tvAnswerContent.text = item.getQuestion()!!.answer_content
                HtmlUtils.showHtmlWithBreaks(tvAnswerContent, item.getQuestion()!!.answer_content)
            } else {
                tvAnswerContent.text = "KOL尚未回答，点击进入详情关注问题"
            }
            // Joins the relative time, the onlooker count and the vote count with two-space gaps,
            // for example "<time>  12围观  3点赞" for 12 onlookers and 3 votes.
            holder.getView<AppCompatTextView>(R.id.hint_tv).text = DateUtils.formatRelative(item.getQuestion()!!.timeStamp) + "  " + item.getQuestion()!!.onlooker_num + "围观  " + item.getQuestion()!!.vote_num + "点赞"
        } else if (itemType == SearchMultiItemEntity.TYPE_AUTHOR) {
            // The click lambda names its view v but does not use it; the route key is the author's
            // s_id.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener { v ->
                val bundle: Bundle = Bundle()
                bundle.putString("id", item.author!!.s_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            })
            // Taps on attention_btn are handed to whatever item-child click listener is set on
            // this adapter, not handled in this branch. Only the button's label and style are set
            // here.
            holder.addOnClickListener(R.id.attention_btn)
            ImageLoader.loadAvatar(mContext, item.author!!.avatar, holder.getView<ImageView>(R.id.avatar_iv))

            if(!TextUtils.isEmpty(this.keyWord)){
                // Author names get the same first-match, case-insensitive highlight, applied to
                // name_tv.
                val start = item.author!!.user_name.indexOf(keyWord, 0, true)
                val builder = SpannableStringBuilder(item.author!!.user_name)
                if(start>=0){
                    val colorSpan =
                        ForegroundColorSpan(mContext.resources.getColor(R.color.lib_base_app_002FA1))
                    builder.setSpan(colorSpan, start,start+this.keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.getView<AppCompatTextView>(R.id.name_tv).text = builder
            }else{
                holder.getView<AppCompatTextView>(R.id.name_tv).text = item.author!!.user_name
            }
            // Values 1 and 2 show ic_vip2 and ic_vip1 respectively, while 0 and any other value
            // hide the badge.
            when (item.author!!.column_type) {
                1 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE;
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
                }
                2 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE;
                    holder.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
                }
                0 -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
                }
                else -> {
                    holder.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
                }
            }
            holder.getView<AppCompatTextView>(R.id.sub_title_tv).text = item.author!!.intro
            // attention_status 1 shows the "following" string with a gray background and the
            // highlight color. Any other value shows the follow string in white on the blue
            // background.
            if (item.author!!.attention_status == 1) {
                holder.getView<TextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_author_attention_yes)
                holder.getView<TextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
                holder.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_round_hint_content_gray_bg)
            } else {
                holder.getView<TextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_author_attention)
                holder.getView<TextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_white))
                holder.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_attention_btn_blue_bg)
            }
        } else if (itemType == SearchMultiItemEntity.TYPE_PROJECT) {
            // subject_id is read on tap with a safe call, so a missing project payload passes a
            // null id.
            holder.getView<View>(R.id.item_layout).setOnDebounceClickListener(View.OnClickListener {
                val bundle: Bundle = Bundle()
                bundle.putString("subject_id",item.project?.subject_id)
                ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
            })
            // The cover and the title are each set when non-empty and cleared otherwise.
            if (!item.project!!.max_thumbnail.isNullOrEmpty()) {
                ImageLoader.loadWithCorners(mContext, item.project!!.max_thumbnail, holder.getView<ImageView>(R.id.iv_pic), 10, 0, 10, 0)
            } else {
                // Clearing the drawable stops a recycled row from keeping the previous project's
                // cover.
                holder.getView<ImageView>(R.id.iv_pic).setImageDrawable(null)
            }
            if (!TextUtils.isEmpty(item.project!!.title)) {
                holder.getView<TextView>(R.id.content_tv).text = item.project!!.title
            } else {
                holder.getView<TextView>(R.id.content_tv).text = ""
            }
        }
    }

    /**
     * Only stores the keyword and does not notify the adapter. Rows that are already bound keep
     * their old highlighting until they are bound again, and an empty string turns highlighting
     * off.
     */
    fun setKeyWord(keyWord:String){
        this.keyWord=keyWord
    }

}

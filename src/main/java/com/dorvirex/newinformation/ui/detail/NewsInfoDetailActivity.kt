/*
 * Hosts one news flash, its comment list and its share dialog. setupImmersive adds the comment
 * fragment, wires the buttons and asks for the ad. The presenter answers through showNews and
 * showWikiAndAd. showNews tells the comment fragment to load and may open the share dialog once.
 * Every share path rebuilds the dialog from the loaded news, so sharing does nothing until the
 * presenter holds a news object.
 */
package com.dorvirex.newinformation.ui.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.animation.DisplayUtils
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.DateUtils
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.newinformation.NewsUtils
import com.dorvirex.newinformation.R
import com.dorvirex.newinformation.presenter.NewsDetailPresenter as NewsDetailPresenterImpl
import com.dorvirex.newinformation.ui.comment.CommentListFragment

/**
 * 快讯详情: the news flash (extra s_id) with its wiki labels, its comments
 * (/newsinfo/CommentListFragment, comment type 0) and sharing. Extra showShare opens the share
 * dialog once the news has loaded.
 */
@Route(path = "/newsinfo/NewsInfoDetailActivity")
class NewsInfoDetailActivity : ToolbarMvpActivity<NewsDetailView, NewsDetailPresenter>(), NewsDetailView {

    /**
     * Set in setupImmersive. The comment button and showNews reach the fragment through it.
     */
    private var commentFragment: CommentListFragment? = null
    /**
     * Only one dialog is kept; showShareDialog dismisses the previous one before building a new
     * one.
     */
    private var shareDialog: BottomDialog? = null
    /**
     * Built in setupImmersive, because it needs this activity; the Weibo button uses it
     * null-safely.
     */
    private var wbShareClient: WBShareClient? = null
    private val wxShareClient = WxShareClient()
    private val qqShareClient = QqShareClient()
    /**
     * Makes the showShare extra open the dialog only on the first showNews, even when the news is
     * delivered again.
     */
    private var shareShown = false

    override fun createPresenter(): NewsDetailPresenter = NewsDetailPresenterImpl()

    override fun getFragment(): Fragment? = null

    /**
     * A missing extra gives "", which is also what the comment fragment receives.
     */
    override fun getNewsId(): String = getExtraOrDefault("s_id", "")

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        val shareIcon = AppCompatImageView(this).apply {
            setImageResource(R.drawable.ic_news_info_share)
            // Until the presenter has news, a tap on the icon does nothing.
            setOnClickListener { presenter.news?.let { showShareDialog(it) } }
        }
        toolbarHelper.setTitle("快讯详情")
        toolbarHelper.addRightIcon(shareIcon)
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_newinformation_news_detail)
        wbShareClient = WBShareClient(this)
        val fragment = CommentListFragment()
        // The fragment reads this news id and comment type 0 from its arguments.
        fragment.arguments = bundleOf("s_id" to getNewsId(), "commentType" to 0)
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fragment_container)
        commentFragment = fragment
        findViewById<View>(R.id.comment_tv).setOnClickListener { commentFragment?.showCommentDialog() }
        findViewById<View>(R.id.share_tv).setOnClickListener { presenter.news?.let { showShareDialog(it) } }
        // The wiki labels and the ad come back later through showWikiAndAd.
        presenter.loadAd()
    }

    override fun showNews(news: NewsEntity) {
        showContent()
        findViewById<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatTime(news.timeStamp)
        findViewById<AppCompatTextView>(R.id.title_tv).text = news.title
        HtmlUtils.showNormalizedHtml(findViewById(R.id.content_tv), news.content)
        // Each grid image is a third of the screen width less 62dp. For example, 1080px at density
        // 3: (1080 - 186) / 3 = 298px.
        NewsUtils.showImageList(
            this, findViewById(R.id.single_image_iv), findViewById<RecyclerView>(R.id.image_recycle_view),
            news.img_list,
            (1f * (DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 62f)) / 3).toInt()
        )
        val marketTv = findViewById<AppCompatTextView>(R.id.market_tv)
        // The link shows only when is_detail is 1. With is_article 1, look_detail is turned into
        // the news-article page URL; otherwise it is opened as given.
        if (news.is_detail == 1) {
            marketTv.visibility = View.VISIBLE
            marketTv.setOnClickListener {
                AppRouter.openWebUrl(
                    if (news.detail_data.is_article == 1) WebUrls.zixunDetailUrl(news.detail_data.look_detail)
                    else news.detail_data.look_detail
                )
            }
        } else {
            marketTv.visibility = View.GONE
        }
        // The comments of this news flash load with the default sort.
        commentFragment?.refresh(0)
        // The extra defaults to false, so the dialog only opens automatically when the caller asks
        // for it.
        if (getExtraOrDefault("showShare", false) && !shareShown) {
            shareShown = true
            showShareDialog(news)
        }
    }

    override fun showWikiAndAd(wikiList: List<WikiEntity>?, ad: AdvertisingData?) {
        val labels = findViewById<LinearLayout>(R.id.domain_layout)
        // Old labels are cleared first, so a repeated call does not stack labels; a null list
        // leaves the row empty.
        labels.removeAllViews()
        wikiList?.forEach { wiki ->
            val item = layoutInflater.inflate(R.layout.module_news_wiki_label_item, labels, false)
            item.findViewById<AppCompatTextView>(R.id.name_tv).text = wiki.name
            item.setOnClickListener {
                // The label opens the wiki detail page, passing the entry's s_id as wiki_id.
                ARouter.getInstance().build("/wiki/WikiDetailActivity")
                    .with(bundleOf("wiki_id" to wiki.s_id)).navigation()
            }
            labels.addView(item)
        }
    }

    /**
     * The presenter calls this when the detail fails to load; its message says why the page stays
     * empty, so the page itself is shown.
     */
    override fun showLoading() {
        showContent()
    }

    /**
     * The HTML content is flattened to plain text for the share description; it is recomputed on
     * each tap.
     */
    private fun plainContent(news: NewsEntity): String =
        HtmlCompat.fromHtml(news.content, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()

    private fun showShareDialog(news: NewsEntity) {
        // Dismissing first means a second tap on a share button does not leave an older dialog on
        // screen.
        DialogUtils.dismissSafely(shareDialog)
        // Every channel and the copy button share the same news-flash page URL built from s_id.
        val url = WebUrls.kuaixunDetailUrl(news.s_id)
        val view = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        view.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            wxShareClient.shareLinkToSession(this, url, news.title, plainContent(news), "")
            // Each channel records a share statistic with its own platform and target after
            // starting the share.
            StatisticsClient.getInstance().recordNewsShare(news.s_id, "weixin", "session")
        }
        view.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            wxShareClient.shareLinkToTimeline(this, url, news.title, plainContent(news), "")
            StatisticsClient.getInstance().recordNewsShare(news.s_id, "weixin", "timeline")
        }
        view.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            wbShareClient?.shareWebpage(this, url, news.title, plainContent(news), "")
            StatisticsClient.getInstance().recordNewsShare(news.s_id, "weibo", "")
        }
        val qqTv = view.findViewById<View>(R.id.share_qq_tv)
        // The QQ option is hidden when the app channel is a review build and shown otherwise.
        qqTv.visibility = if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this))) View.GONE else View.VISIBLE
        qqTv.setOnClickListener {
            qqShareClient.shareWebpageToQq(this, url, news.title, plainContent(news), "")
            StatisticsClient.getInstance().recordNewsShare(news.s_id, "qq", "QFriend")
        }
        view.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener {
            ClipboardUtil.copy(url)
            MessageUtils.showToast("已成功复制到剪切板")
        }
        view.findViewById<View>(R.id.cancel_tv).setOnClickListener { DialogUtils.dismissSafely(shareDialog) }
        // A new dialog with a freshly inflated view is created on each call and stored, so the
        // cancel button dismisses this one.
        shareDialog = DialogUtils.createBottomDialog(this, view, true)
        DialogUtils.showSafely(this, shareDialog)
    }
}

/*
 * Shows one subject: a header with its cover, title and summary above a paged article list, plus
 * toolbar buttons for following and sharing. The activity is the view side of an MVP pair. The
 * presenter it creates holds the article list and the subject detail, and reports back through
 * showSubjectDetail, showArticles, loadError, showNotice and showTotal. setupImmersive must build
 * the list, adapter and header before any of those callbacks arrive, because they use the lateinit
 * fields. onResume, pull-to-refresh and the adapter's load-more callback all start loads, and the
 * share and VIP dialogs are kept in fields so an open one is dismissed before a new one is built.
 */
package com.dorvirex.information.ui.recommend.subject

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.DensityUtils
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse.SubjectDetailEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.R
import com.dorvirex.information.presenter.SubjectDetailPresenter
import com.dorvirex.information.ui.common.CommonAdapter

/**
 * Opened through ARouter by this path; the subject id comes from the "subject_id" extra.
 */
@Route(path = "/info/SubjectDetailActivity")
class SubjectDetailActivity : RefreshToolbarMvpActivity<SubjectView, SubjectPresenter>(), SubjectView {

    private lateinit var recycleView: RecyclerView
    private lateinit var commonAdapter: CommonAdapter
    private lateinit var headerLayout: View
    private lateinit var headerThumbnailIv: AppCompatImageView
    private lateinit var vipIv: AppCompatImageView
    private lateinit var headerThumbnailShadowLayout: View
    private lateinit var headerTitleTv: AppCompatTextView
    private lateinit var headerContentTv: AppCompatTextView

    /**
     * Nullable because it needs the activity and is only created at the end of setupImmersive; the
     * Weibo share button does nothing while it is null.
     */
    private var weiboShareClient: WBShareClient? = null
    private val qqShareClient = QqShareClient()
    private val wxShareClient = WxShareClient()
    /**
     * Makes sure the subject click is recorded once per activity instance, even though
     * showSubjectDetail can run again after later loads from onResume or refresh.
     */
    private var statisticsSent = false
    private var shareDialog: BottomDialog? = null
    private var vipTipDialog: NormalDialog? = null

    /**
     * Order matters: initRecycleView sets recycleView, which initAdapter attaches to and
     * initHeaderView inflates against. initAdapter also reads presenter.articles, so the presenter
     * must already exist at this point.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, immersiveHelper: ImmersiveHelper) {
        immersiveHelper.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initAdapter()
        initHeaderView()
        showLoading()
        weiboShareClient = WBShareClient(this)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_information_subject_detail))
    }

    private fun initAdapter() {
        // The adapter is built on presenter.articles, so the adapter and the presenter work on the
        // same list object.
        commonAdapter = CommonAdapter(presenter.articles)
        recycleView.adapter = commonAdapter
        commonAdapter.setOnItemClickListener { _, _, position ->
            val item = commonAdapter.getItem(position) ?: return@setOnItemClickListener
            if (item.is_vip == 1) {
                val response = presenter.subjectDetail
                // VIP 文章：专题的 login_show 不为 1 时，校验登录后弹出开通会员提示
                if (response?.subject_data?.login_show != 1) {
                    UserSession.getInstance().runIfLoggedIn {
                        showVipTipDialog()
                    }
                    // Returning here means a VIP article whose subject has a login_show other than
                    // 1 is neither opened nor added to the read caches, whether or not the user is
                    // logged in.
                    return@setOnItemClickListener
                }
            }
            AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.s_id))
            // Converts the api entity into the data-cache entity of the same simple name; the full
            // package name avoids a clash with the imported ArticleListEntity.
            AppCacheManager.getInstance().addArticleRead(
                com.dorvirex.data.cache.entity.ArticleListEntity(
                    item.title, item.summary, item.thumbnail, item.s_id, item.edit_name, item.timeStamp
                )
            )
            ReaderHistoryCache.getInstance().addReaderId(item.s_id)
            // Rebinds only the clicked row, after its id has been added to the reader history.
            commonAdapter.notifyItemChanged(position)
        }
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off during pull-to-refresh and switched back on in
                // showSubjectDetail or showNotice.
                commonAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        commonAdapter.openLoadAnimation(1)
        // Completion of this load is reported through showArticles (loadMoreComplete or
        // loadMoreEnd) or through loadError (loadMoreFail).
        commonAdapter.setOnLoadMoreListener({
            presenter.refresh()
        }, recycleView)
    }

    private fun initHeaderView() {
        // Inflated with recycleView as parent only to get layout params, and not attached;
        // bindHeaderData adds it to the adapter as the header.
        headerLayout = layoutInflater.inflate(
            R.layout.module_information_subject_detail_header,
            recycleView,
            false
        )
        headerThumbnailIv = headerLayout.findViewById(R.id.thumbnail_iv)
        vipIv = headerLayout.findViewById(R.id.vip_iv)
        headerThumbnailShadowLayout = headerLayout.findViewById(R.id.thumbnail_shadow_layout)
        // The cover takes the screen width minus 32dp at an 18:42 ratio. For example, a
        // 1080px-wide screen at density 3 gives (1080 - 96) * 18 / 42 = 421.7, which truncates to
        // 421px. The shadow layer below gets the same height so the two overlap exactly.
        headerThumbnailIv.layoutParams.height =
            ((DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 32f)) * (18f / 42f)).toInt()
        headerThumbnailShadowLayout.layoutParams.height =
            ((DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 32f)) * (18f / 42f)).toInt()

        headerTitleTv = headerLayout.findViewById(R.id.title_tv)
        headerContentTv = headerLayout.findViewById(R.id.content_tv)
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
    }

    override fun showSubjectDetail(subjectDetail: SubjectDetailEntity) {
        // Ends any pull-to-refresh, records the click if this is the first detail received, fills
        // the header, and then re-enables load-more that onRefresh switched off.
        refreshDelegate.finishRefresh()
        if (!statisticsSent) {
            StatisticsClient.getInstance().recordSubjectClick(getSubjectId())
            statisticsSent = true
        }

        bindHeaderData(subjectDetail)

        commonAdapter.setEnableLoadMore(true)
        commonAdapter.notifyDataSetChanged()
    }

    override fun loadError(errorMsg: String) {
        // Marks the adapter's pending load-more as failed and shows the message.
        commonAdapter.loadMoreFail()
        showMessage(errorMsg)
    }

    override fun showArticles(hasMore: Boolean, articles: List<ArticleListEntity>) {
        commonAdapter.addData(articles)
        // hasMore decides whether the adapter keeps load-more open (loadMoreComplete) or marks the
        // list as finished (loadMoreEnd).
        if (hasMore) {
            commonAdapter.loadMoreComplete()
        } else {
            commonAdapter.loadMoreEnd()
        }
    }

    /**
     * Installs an empty-state view in the adapter and does not show a toast. An empty hint falls
     * back to the fixed placeholder text, and tapping the view starts a refresh through
     * refreshDelegate.
     */
    override fun showToast(hint: String) {
        val viewEmpty = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = viewEmpty.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = viewEmpty.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        viewEmpty.setOnClickListener {
            refreshDelegate.refresh()
        }

        commonAdapter.setEmptyView(viewEmpty)
    }

    override fun showNotice(notice: String) {
        refreshDelegate.finishRefresh()
        commonAdapter.setEnableLoadMore(true)
        showMessage(notice)
    }

    /**
     * Restyles the first right-hand toolbar view as followed (attentionStatus 1) or not followed,
     * using the same text, colour and background pairs as bindHeaderData. If that view is missing
     * or not an AppCompatTextView, nothing changes.
     */
    override fun showTotal(attentionStatus: Int) {
        if (attentionStatus == 1) {
            val toolbarHelper = toolbarHelper
            val view = toolbarHelper.getRightView(0)
            if (view != null && view is AppCompatTextView) {
                val textView = view
                textView.text = resources.getString(R.string.module_author_attention_yes)
                textView.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_hint))
                view.setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
            }
        } else {
            val toolbarHelper = toolbarHelper
            val view = toolbarHelper.getRightView(0)
            if (view != null && view is AppCompatTextView) {
                val textView = view
                textView.text = resources.getString(R.string.module_author_attention)
                textView.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_white))
                view.setBackgroundResource(R.drawable.ic_sure_enable_bg)
            }
        }
    }

    override fun createPresenter(): SubjectPresenter {
        return SubjectDetailPresenter()
    }

    override fun getSubjectId(): String {
        // Returns an empty string when the extra is absent, and that empty id is then passed on to
        // the presenter, statistics and share URLs.
        return getExtraOrDefault("subject_id", "")
    }

    override fun onResume() {
        super.onResume()
        // Starts a load on every resume, including the first one after creation.
        presenter.loadMore()
    }

    private fun bindHeaderData(subjectDetail: SubjectDetailEntity) {
        ImageLoader.loadDefault(this, subjectDetail.max_thumbnail, headerThumbnailIv)
        headerTitleTv.text = subjectDetail.title
        headerContentTv.text = subjectDetail.summary

        // Placed at header index 0 so the subject header stays above the articles.
        commonAdapter.setHeaderView(headerLayout, 0)

        if (subjectDetail.is_vip == 1) {
            vipIv.visibility = View.VISIBLE
        } else {
            vipIv.visibility = View.GONE
        }

        // Despite its name, this view is the follow button. It is 64dp wide with 4dp vertical
        // padding, and its initial look is chosen below from attention_status.
        val shareTextView = AppCompatTextView(this)
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.width = DensityUtils.dp2px(this, 64f).toInt()
        shareTextView.layoutParams = lp
        shareTextView.gravity = Gravity.CENTER
        shareTextView.textSize = 12f
        shareTextView.setPadding(
            1,
            DensityUtils.dp2px(this, 4f).toInt(),
            1,
            DensityUtils.dp2px(this, 4f).toInt()
        )
        shareTextView.setOnClickListener {
            if (presenter.subjectDetail != null) {
                val response = presenter.subjectDetail
                // Acts on presenter.subjectDetail?.subject_data at click time rather than on the
                // entity passed to this method, so it follows the presenter's latest data.
                handleAttentionClick(response?.subject_data)
            }
        }

        if (subjectDetail.attention_status == 1) {
            shareTextView.text = resources.getString(R.string.module_author_attention_yes)
            shareTextView.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_hint))
            shareTextView.setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        } else {
            shareTextView.text = resources.getString(R.string.module_author_attention)
            shareTextView.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_white))
            shareTextView.setBackgroundResource(R.drawable.ic_sure_enable_bg)
        }
        shareTextView.addClickScale()

        val shareImageView = AppCompatImageView(this)

        shareImageView.setImageResource(R.drawable.ic_share)
        shareImageView.setOnClickListener {
            if (presenter.subjectDetail != null) {
                // The share dialog opens only after the storage permission callback fires, and
                // only when the presenter already has a subject detail.
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        val response = presenter.subjectDetail
                        showShareDialog(response?.subject_data)
                    }
                })
            }
        }

        // Both toolbar views are created inside this method, so each call to bindHeaderData adds a
        // new pair through addRightText and addRightIcon.
        val toolbarHelper = toolbarHelper
        toolbarHelper.addRightText(shareTextView)
        toolbarHelper.addRightIcon(shareImageView)
    }

    /**
     * Does nothing for a null entity. Otherwise, once the login check lets it run,
     * attention_status 1 calls requestArticles and any other value calls requestDetail, both with
     * the current subject id.
     */
    private fun handleAttentionClick(subjectDetail: SubjectDetailEntity?) {
        if (subjectDetail != null) {
            UserSession.getInstance().runIfLoggedIn {
                if (subjectDetail.attention_status == 1) {
                    presenter.requestArticles(getSubjectId())
                } else {
                    presenter.requestDetail(getSubjectId())
                }
            }
        }
    }

    /**
     * A null entity shows no dialog. Any previous share dialog is dismissed first, then a fresh
     * view is inflated. Each share target passes the subject URL, title, summary and max_thumbnail
     * to its client and then records one share.
     */
    private fun showShareDialog(subjectDetail: SubjectDetailEntity?) {
        if (subjectDetail == null) {
            return
        }

        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        val dialogView = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        dialogView.findViewById<View>(R.id.share_wx_tv).setOnClickListener { v: View? ->
            wxShareClient.shareLinkToSession(
                this, WebUrls.subjectDetailUrl(getSubjectId()),
                subjectDetail.title, subjectDetail.summary, subjectDetail.max_thumbnail
            )
            StatisticsClient.getInstance().recordSubjectShare(getSubjectId())
        }
        dialogView.findViewById<View>(R.id.share_friend_tv).setOnClickListener { v: View? ->
            wxShareClient.shareLinkToTimeline(
                this, WebUrls.subjectDetailUrl(getSubjectId()),
                subjectDetail.title, subjectDetail.summary, subjectDetail.max_thumbnail
            )
            StatisticsClient.getInstance().recordSubjectShare(getSubjectId())
        }
        dialogView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener { v: View? ->
            if (weiboShareClient == null) return@setOnClickListener
            weiboShareClient?.shareWebpage(
                this, WebUrls.subjectDetailUrl(getSubjectId()),
                subjectDetail.title, subjectDetail.summary, subjectDetail.max_thumbnail
            )
            StatisticsClient.getInstance().recordSubjectShare(getSubjectId())
        }
        val shareQqTextView = dialogView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        val channel = ChannelUtils.getChannel(this)
        // The QQ option is hidden when isReviewBuild returns true for this channel, although its
        // click listener is still attached below.
        if (AppLauncher.instance.isReviewBuild(channel)) {
            shareQqTextView.visibility = View.GONE
        } else {
            shareQqTextView.visibility = View.VISIBLE
        }
        dialogView.findViewById<View>(R.id.share_qq_tv).setOnClickListener { v: View? ->
            qqShareClient.shareWebpageToQq(
                this, WebUrls.subjectDetailUrl(getSubjectId()),
                subjectDetail.title, subjectDetail.summary, subjectDetail.max_thumbnail
            )
            StatisticsClient.getInstance().recordSubjectShare(getSubjectId())
        }

        val copyLinkView = dialogView.findViewById<View>(R.id.share_copy_link_tv)
        copyLinkView.visibility = View.VISIBLE
        // Copies the same subject URL that the share targets use and confirms it with a toast.
        dialogView.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener {
            ClipboardUtil.copyText(WebUrls.subjectDetailUrl(getSubjectId()))
            MessageUtils.showToast("已成功复制到剪切板")
        }

        dialogView.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            // Reads the shareDialog field when clicked, so it dismisses whichever dialog is stored
            // there at that moment.
            DialogUtils.dismissSafely(shareDialog)
        }

        // Created only after all listeners are set; the third argument is passed as true to
        // createBottomDialog.
        shareDialog = DialogUtils.createBottomDialog(this, dialogView, true)
        DialogUtils.showSafely(this, shareDialog)
    }

    /**
     * Follows the same replace pattern as the share dialog: an existing tip is dismissed and a new
     * one is built. The enable button closes the tip, then opens the VIP package page full screen
     * with "0" as the second argument.
     */
    private fun showVipTipDialog() {
        if (vipTipDialog != null) {
            DialogUtils.dismissSafely(vipTipDialog)
            vipTipDialog = null
        }

        val dialogView = layoutInflater.inflate(R.layout.module_subject_dialog_vip_tip, null)
        val closeView = dialogView.findViewById<AppCompatImageView>(R.id.iv_close)
        val enableTextView = dialogView.findViewById<AppCompatTextView>(R.id.enable_tv)

        vipTipDialog = DialogUtils.createCenterDialog(this, dialogView)
        closeView.setOnClickListener {
            DialogUtils.dismissSafely(vipTipDialog)
        }
        enableTextView.setOnClickListener {
            DialogUtils.dismissSafely(vipTipDialog)
            AppRouter.openFullScreenWeb(WebUrls.vipPackageUrl(), "0")
        }
        DialogUtils.showSafely(this, vipTipDialog)
    }

    /**
     * Returns null because this activity provides no fragment to the base class.
     */
    override fun getFragment(): Fragment? = null
}

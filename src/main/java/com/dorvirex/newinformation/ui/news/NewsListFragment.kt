/*
 * Shows a sectioned news list whose rows come from the presenter's sections list, which is handed
 * to the adapter when the view is set up. The fragment implements NewsView, so the presenter
 * pushes results back through showSections, notifyDataChanged, showToast, loadError, showEmptyView
 * and selectTab. Pull-to-refresh, end-of-list loading, resume, visibility changes and DataObserver
 * notifications all start a reload through the presenter. Tapping a row opens the detail screen,
 * and the share button opens a bottom dialog with one button per share target. The "markedred"
 * argument picks the layout: a value of 1 adds a daily date header.
 */
package com.dorvirex.newinformation.ui.news

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.module.newinformation.entity.NewsSectionEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.util.DateHelper
import com.dorvirex.newinformation.R
import com.dorvirex.newinformation.presenter.NewsPresenter
import com.dorvirex.newinformation.ui.daily.DailyHelper
import org.greenrobot.eventbus.EventBus

/**
 * Implements DataObserver so that an outside data change can scroll the list back to the top and
 * then refresh it.
 */
class NewsListFragment : RefreshMvpFragment<NewsView, AbstractNewsPresenter>(), NewsView, DataObserver {
    private lateinit var adapter: NewsSectionAdapter
    private lateinit var recycleView: RecyclerView
    /**
     * Holds the one-shot listener added by onDataChanged, so a repeated call can remove the
     * earlier one before adding another; it is null when no scroll-to-top is pending.
     */
    private var topScrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var timeTitleTv: AppCompatTextView
    /**
     * Built in setupImmersive because it needs a context; the weibo share handler checks it for
     * null.
     */
    private var wbShareClient: WBShareClient? = null
    /**
     * These two views are assigned only when getCurrentTab() is 1, so refreshDateText must not run
     * on other tabs or the lateinit access throws.
     */
    private lateinit var dailyDateTv: TextView
    private lateinit var dailyWeekTv: TextView

    /**
     * hasResumed, userVisible2 and firstResume together decide whether onResume or
     * setUserVisibleHint starts a reload.
     */
    private var hasResumed = false
    private var userVisible2 = false
    /**
     * Only one dialog is tracked; showShareDialog dismisses the previous one before building a new
     * one.
     */
    private var shareDialog: BottomDialog? = null
    private val qqShareClient = QqShareClient()
    private val wxShareClient = WxShareClient()
    private var firstResume = true

    /**
     * The layout resource must be set before any findViewById call here, because the lookups
     * depend on which layout was chosen.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        if (getCurrentTab() == 1) {
            viewControl.setLayoutRes(R.layout.module_newinformation_news_list_v2)
        } else {
            viewControl.setLayoutRes(R.layout.module_newinformation_news_list)
        }
        timeTitleTv = findViewById(R.id.time_tv) as AppCompatTextView
        if (getCurrentTab() == 1) {
            dailyWeekTv = findViewById(R.id.tv_daily_week) as TextView
            dailyDateTv = findViewById(R.id.tv_daily_date) as TextView
            refreshDateText()
            findViewById<View>(R.id.daily_layout)
                .setOnClickListener(DailyLayoutClickListener)
        }
        // The RecyclerView must exist before initAdapter, which attaches the adapter and the
        // load-more listener to it.
        initRecycleView()
        initAdapter()
        wbShareClient = WBShareClient(context)
        // The loading view stays until the presenter answers through one of the NewsView
        // callbacks.
        showLoadingView()
    }

    override fun createPresenter(): AbstractNewsPresenter {
        return NewsPresenter()
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_news_layout
    }

    override fun getCurrentTab(): Int {
        // The argument is read through Number, so any numeric type works; for example, a stored 1L
        // gives 1 and selects the v2 layout, while a missing argument gives 0.
        return (getArgumentOrDefault("markedred", 0) as Number).toInt()
    }

    override fun showTitle(title: String) {
        timeTitleTv.text = title
    }

    /**
     * Used when a reload fails: it stops the refresh spinner and turns load-more back on, because
     * onRefresh disabled it.
     */
    override fun showToast(str: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(str)
    }

    /**
     * New sections are appended; hasMore true only ends the current load so another can fire, and
     * false marks the end so no further load-more requests are made.
     */
    override fun showSections(hasMore: Boolean, newMsg: MutableList<NewsSectionEntity>) {
        adapter.addData(newMsg)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Rebinds the whole list after a reload, re-enables load-more and, on tab 1, updates the date
     * header to the current day.
     */
    override fun notifyDataChanged() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
        if (getCurrentTab() == 1) {
            refreshDateText()
        }
    }

    private fun initAdapter() {
        // The adapter is built over presenter.sections, so the presenter must already exist when
        // this runs.
        adapter = NewsSectionAdapter(presenter.sections)
        recycleView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(maker: BaseQuickAdapter<*, *>?, item: View?, i: Int) {
                // The item is null-checked before use; its t field is cast to NewsEntity for the
                // s_id passed to the detail screen.
                val entity = adapter.getItem(i) as NewsSectionEntity?
                if (entity != null) {
                    val bundle = Bundle()
                    bundle.putString("s_id", (entity.t as NewsEntity).s_id)
                    ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity")
                        .with(bundle).navigation()
                }
            }
        })
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                baseQuickAdapter: BaseQuickAdapter<*, *>?,
                item: View?,
                i: Int
            ) {
                val entity = adapter.getItem(i) as NewsSectionEntity?
                if (entity != null && item != null) {
                    val id = item.id
                    if (id == R.id.share_tv) {
                        // Storage permission is requested first, and the share dialog opens only
                        // from the granted callback.
                        getStoragePermission(object : PermissionCallback {
                            override fun onPermissionCall() {
                                showShareDialog(entity.t as NewsEntity)
                            }
                        })
                    } else if (id == R.id.vip_opinion_unread_tv) {
                        // The VIP package page opens full screen only through runIfLoggedIn.
                        UserSession.getInstance().runIfLoggedIn {
                            AppRouter.openFullScreenWeb(WebUrls.vipPackageUrl(), "0")
                        }
                    }
                }
            }
        })
        // Both expand callbacks pass the adapter position: the VIP opinion toggle goes to
        // toggleSection, and content expansion goes to loadSection.
        adapter.setExpandStatusListener(object : NewsSectionAdapter.ExpandStatusListener {
            override fun onVipOpinionExpandChanged(position: Int, expanded: Boolean) {
                presenter.toggleSection(position, expanded)
            }

            override fun onContentExpandChanged(position: Int, expanded: Boolean) {
                presenter.loadSection(position, expanded)
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is disabled while pull-to-refresh runs; showToast or notifyDataChanged
                // turns it back on.
                adapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        val requestLoadMoreListener: BaseQuickAdapter.RequestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The end-of-list request calls presenter.refresh, and results come back through
                // showSections or loadError.
                presenter.refresh()
            }
        }
        adapter.setOnLoadMoreListener(requestLoadMoreListener, recycleView)
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view) as RecyclerView
        recycleView.layoutManager = layoutManager
        // On every scroll, the first visible position is handed to presenter.selectSection.
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var firstVisiblePosition = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                presenter.selectSection(firstVisiblePosition)
            }
        })
    }

    override fun selectTab(index: Int) {
        // Rebinds just the one item at the given adapter index.
        adapter.notifyItemChanged(index)
    }

    override fun showEmptyView(msg: String) {
        // Inflated without a parent because the adapter hosts it as its empty view.
        val emptyView =
            layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv: AppCompatImageView =
            emptyView.findViewById(R.id.empty_iv)
        val emptyTv: AppCompatTextView =
            emptyView.findViewById(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(msg)) {
            // An empty or null msg falls back to this default text.
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = msg
        }
        emptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the empty view starts the same refresh path as pull-to-refresh.
                refreshDelegate.refresh()
            }
        })
        adapter.setEmptyView(emptyView)
    }

    override fun loadError(str: String) {
        // Puts the adapter's load-more footer into its failed state and shows the message.
        adapter.loadMoreFail()
        showMessage(str)
    }

    override fun getCategory(): String? {
        // The "class_id" argument, or an empty string when it is absent.
        return getArgumentOrDefault("class_id", "") as String
    }

    private fun showShareDialog(newsEntity: NewsEntity?) {
        if (newsEntity == null) {
            return
        }
        // Dismisses and drops any earlier dialog, so only one share dialog is shown at a time.
        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }
        val shareDialogView = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        shareDialogView.findViewById<View>(R.id.share_wx_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each share target uses the detail URL built from s_id, the title, and the
                    // content with HTML tags stripped to plain text through fromHtml and toString.
                    // After the share call, the share is recorded with the target name and the
                    // sub-target.
                    wxShareClient.shareLinkToSession(
                        activity,
                        WebUrls.kuaixunDetailUrl(newsEntity.s_id),
                        newsEntity.title,
                        HtmlCompat.fromHtml(newsEntity.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            .toString(),
                        ""
                    )
                    StatisticsClient.getInstance()
                        .recordNewsShare(newsEntity.s_id, "weixin", "session")
                }
            })
        shareDialogView.findViewById<View>(R.id.share_friend_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    wxShareClient.shareLinkToTimeline(
                        activity,
                        WebUrls.kuaixunDetailUrl(newsEntity.s_id),
                        newsEntity.title,
                        HtmlCompat.fromHtml(newsEntity.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            .toString(),
                        ""
                    )
                    StatisticsClient.getInstance()
                        .recordNewsShare(newsEntity.s_id, "weixin", "timeline")
                }
            })
        shareDialogView.findViewById<View>(R.id.share_weibo_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (wbShareClient == null) {
                        return
                    }
                    if (wbShareClient != null) {
                        wbShareClient!!.shareWebpage(
                            activity,
                            WebUrls.kuaixunDetailUrl(newsEntity.s_id),
                            newsEntity.title,
                            HtmlCompat.fromHtml(
                                newsEntity.content,
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            ).toString(),
                            ""
                        )
                    }
                    StatisticsClient.getInstance()
                        .recordNewsShare(newsEntity.s_id, "weibo", "")
                }
            })
        val shareQqTv = shareDialogView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The QQ button is hidden when AppLauncher.isReviewBuild returns true for the current
        // channel, and shown otherwise.
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(context))) {
            shareQqTv.visibility = View.GONE
        } else {
            shareQqTv.visibility = View.VISIBLE
        }
        shareDialogView.findViewById<View>(R.id.share_qq_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    qqShareClient.shareWebpageToQq(
                        activity,
                        WebUrls.kuaixunDetailUrl(newsEntity.s_id),
                        newsEntity.title,
                        HtmlCompat.fromHtml(newsEntity.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            .toString(),
                        ""
                    )
                    StatisticsClient.getInstance()
                        .recordNewsShare(newsEntity.s_id, "qq", "QFriend")
                }
            })
        shareDialogView.findViewById<View>(R.id.share_copy_link_tv).visibility = View.VISIBLE
        // Copying uses a listener that holds this entity, so the copied link matches the row that
        // opened the dialog.
        shareDialogView.findViewById<View>(R.id.share_copy_link_tv)
            .setOnClickListener(CopyLinkClickListener(newsEntity))
        shareDialogView.findViewById<View>(R.id.share_save_img_tv).visibility = View.VISIBLE
        shareDialogView.findViewById<View>(R.id.share_save_img_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opens the detail screen with showShare set to true, then dismisses and drops
                    // this dialog.
                    val bundle = Bundle()
                    bundle.putString("s_id", newsEntity.s_id)
                    bundle.putBoolean("showShare", true)
                    ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity")
                        .with(bundle).navigation()
                    DialogUtils.dismissSafely(shareDialog)
                    shareDialog = null
                }
            })
        shareDialogView.findViewById<View>(R.id.cancel_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DialogUtils.dismissSafely(shareDialog)
                }
            })
        // The dialog is created after all handlers are wired; the save-image and cancel handlers
        // read shareDialog only when clicked, so they see this instance.
        shareDialog = DialogUtils.createBottomDialog(context, shareDialogView, true)
        DialogUtils.showSafely(context, shareDialog)
    }

    override fun onResume() {
        super.onResume()
        hasResumed = true
        // The first resume never reloads, since onLazyLoad does the initial load; later resumes
        // reload only if the fragment is visible to the user.
        if (!firstResume && userVisible2) { //第一次不加载
            presenter.loadMore()
        }
        firstResume = false
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Performs the initial load when the base class decides the fragment should load.
        presenter.loadMore()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible2 = isVisibleToUser
        // Becoming visible reloads only after the first resume has finished, so the first
        // appearance is not loaded twice.
        if (isVisibleToUser && hasResumed && !firstResume) { //第一次不加载
            presenter.loadMore()
        }
    }

    /**
     * Acts only when the view exists, the fragment is resumed and it is visible to the user. If
     * the first item is already fully visible or the list is empty, it refreshes at once; otherwise
     * it scrolls to the top first and refreshes afterwards.
     */
    override fun onDataChanged() {
        // recycleView is lateinit, so nothing below may run before the view exists.
        if (!viewCreated || !resumed || !userVisible) return
        val layoutManager = recycleView.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.itemCount == 0) {
            refreshDelegate.refresh()
        } else {
            //先滚动到第一条
            topScrollListener?.let { recycleView.removeOnScrollListener(it) }
            recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The check runs only when scrolling stops; if it stops before item 0 is fully
                    // visible, the listener stays and waits for a later idle state at the top.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager
                            && layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                        ) {
                            // The listener removes itself and clears the field, so the refresh
                            // fires once per notification.
                            recycleView.removeOnScrollListener(this)
                            topScrollListener = null

                            //滚动到第一条，刷新.
                            refreshDelegate.refresh()
                        }
                    }
                }
            }.also { topScrollListener = it })
            // Starts the animated scroll that the listener above waits on.
            recycleView.smoothScrollToPosition(0)
        }
    }


    /**
     * Fills the daily header with the weekday and the month-day text from DateHelper.
     */
    private fun refreshDateText() {
        dailyWeekTv.text = DateHelper.getWeekDay()
        dailyDateTv.text = DateHelper.getMonthDay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Copies the news detail URL built from s_id to the clipboard and shows a confirmation toast.
     */
    private class CopyLinkClickListener(private val newsEntity: NewsEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClipboardUtil.copy(WebUrls.kuaixunDetailUrl(newsEntity.s_id))
            MessageUtils.showToast("已成功复制到剪切板")
        }

    }

    /**
     * Stateless, so a single object serves every click; each click posts a new DailyHelper to the
     * default EventBus.
     */
    private object DailyLayoutClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(DailyHelper())
        }

    }
}

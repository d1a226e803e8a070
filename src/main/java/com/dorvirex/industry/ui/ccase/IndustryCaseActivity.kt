/*
 * Shows a paged list of industry cases in a RecyclerView under a toolbar with a share button.
 * setupImmersive inflates the binding, sets up the RecyclerView and adapter, and asks the
 * presenter for the first page. The presenter reports back through showCases, showEmpty,
 * showError, loadError and showRefreshError, and each of these uses mAdapter, so setupImmersive
 * must have run first. The share dialog is rebuilt on every tap, and the toolbar restyles itself
 * at a scroll threshold once showEmpty has installed its scroll listener.
 */
package com.dorvirex.industry.ui.ccase

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.industry.entity.IndustryCaseEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.industry.R
import com.dorvirex.industry.databinding.ModuleIndustryActivityCaseBinding
import com.dorvirex.industry.presenter.IndustryCasePresenter

/**
 * 产业案例列表界面
 */
@Route(path = "/industry/IndustryCaseActivity")
class IndustryCaseActivity :
    ToolbarMvpActivity<IndustryCaseView, IndustryCaseBasePresenter>(),
    IndustryCaseView {

    /**
     * Assigned in setupImmersive before initRecyclerView and initAdapter read it; any earlier
     * access throws.
     */
    private lateinit var mViewBinding: ModuleIndustryActivityCaseBinding

    override fun createPresenter(): IndustryCaseBasePresenter = IndustryCasePresenter()
    /**
     * Created in initAdapter. A presenter callback that arrives before setupImmersive would throw
     * here.
     */
    private lateinit var mAdapter: IndustryCaseAdapter

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        // The button is built in code and added as the first right icon, so showEmpty's scroll
        // handler can get it back with getRightView(0) and swap its image.
        val shareBtn = AppCompatImageView(this)
        shareBtn.setImageResource(R.drawable.ic_share_white)
        shareBtn.setOnClickListener {
            // The dialog opens only after getStoragePermission calls onPermissionCall.
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    showShareDialog()
                }
            })
        }
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setToolbarBackground(0)
        toolbarHelper.setTitle("产业区块链")
        toolbarHelper.setTitleColor(DisplayUtils.getColorCompat(this, R.color.lib_base_white))
        toolbarHelper.addRightIcon(shareBtn)
    }

    private fun initAdapter() {
        // The adapter wraps the list that presenter.fetchCases returns, and later pages are
        // appended to it with addData.
        mAdapter = IndustryCaseAdapter(presenter.fetchCases())
        mViewBinding.recycleView.adapter = mAdapter
        // A click records the case's _id with StatisticsClient and then opens its jump_url. A null
        // item from getItem skips both steps.
        mAdapter.setOnDebounceItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let {
                StatisticsClient.instance.recordBlockChainCaseClick(it._id)
                AppRouter.openWebUrl(it.jump_url)
            }
        })

        // Asks for the next page once the list is within one item of its end.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Every load-more request goes through presenter.refresh. The result comes back
            // through showCases, or through loadError on failure.
            presenter.refresh()
        }, mViewBinding.recycleView)
    }

    override fun showError(msg: String) {
        // Turns load-more back on after setupImmersive or an empty-view tap switched it off, so
        // scrolling can retry.
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun loadError(msg: String) {
        // Leaves the footer in its failed state, where the user can tap it to retry.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun showCases(
        hasMore: Boolean,
        newData: MutableList<IndustryCaseEntity>
    ) {
        mAdapter.addData(newData)
        // hasMore picks which of the two adapter calls runs after the new page is added.
        if (hasMore) {
            // More pages remain, so a later scroll to the end may request another page.
            mAdapter.loadMoreComplete()
        } else {
            // No more pages, so the footer shows the end state and stops requesting.
            mAdapter.loadMoreEnd()
        }
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mViewBinding.recycleView.layoutManager = linearLayoutManager
    }

    /**
     * Records which toolbar style is applied, so the scroll handler restyles only when the
     * threshold is crossed. For example, scrolling 150→250 darkens the toolbar once, and 250→300
     * returns early.
     */
    private var titleDark: Boolean = false

    override fun showEmpty() {
        // NestedScrollView keeps a single listener, so calling this again replaces the earlier
        // one.
        mViewBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < 200) {
                // The light style is already applied, so nothing changes.
                if (!titleDark) return@OnScrollChangeListener

                immersiveHelper.setLightStatusBar(false)
                toolbarHelper.setBarBackground(
                    DisplayUtils.getColorCompat(
                        this,
                        R.color.lib_base_transport
                    )
                )
                toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                toolbarHelper.setTitleColor(
                    DisplayUtils.getColorCompat(
                        this,
                        R.color.lib_base_white
                    )
                )
                // Index 0 is the share button added in initToolbar. The safe cast skips the call
                // if that view is not an image view.
                toolbarHelper.getRightView(0)?.let {
                    (it as? AppCompatImageView)?.setImageResource(R.drawable.ic_share_white)
                }
                titleDark = false
            } else {
                if (titleDark) return@OnScrollChangeListener

                immersiveHelper.setLightStatusBar(true)
                toolbarHelper.setBarBackground(
                    DisplayUtils.getColorCompat(
                        this,
                        R.color.lib_base_white
                    )
                )
                toolbarHelper.setBackIcon(R.drawable.actionbar_black_back)
                toolbarHelper.setTitleColor(
                    DisplayUtils.getColorCompat(
                        this,
                        R.color.lib_base_title
                    )
                )
                toolbarHelper.getRightView(0)?.let {
                    (it as? AppCompatImageView)?.setImageResource(R.drawable.ic_share)
                }
                titleDark = true
            }
        })
        // Turns load-more back on and redraws the list.
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun showRefreshError(hint: String) {
        // Inflated with no parent. The adapter shows it only while its data is empty.
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the default text.
        if (TextUtils.isEmpty(hint)) {
            tv.setText("暂无数据")
        } else {
            tv.text = hint
        }
        emptyView.setOnClickListener {
            // Tapping the empty view repeats the start-up sequence in setupImmersive: it requests
            // a page and switches load-more off.
            presenter.loadNextPage()
            mAdapter.setEnableLoadMore(false)
        }
        mAdapter.setEmptyView(emptyView)
    }

    private val qqShare = QqShareClient()
    private val wxShare = WxShareClient()
    /**
     * Stays null until setupImmersive runs, so the Weibo click does nothing before then.
     */
    private var weiboShare: WBShareClient? = null
    private fun showShareDialog() {
        // Dismisses and drops any earlier dialog so that only one stays open.
        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }
        val contentView = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        contentView.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            // All four share targets send the same URL, title and description, with an empty last
            // argument.
            wxShare.shareLinkToSession(this, WebUrls.estateCaseUrl, "示例公司产业区块链平台", "提供区块链产业咨询、资源对接与解决方案，助推区块链技术赋能实体经济", "")
        }

        contentView.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            wxShare.shareLinkToTimeline(this, WebUrls.estateCaseUrl, "示例公司产业区块链平台", "提供区块链产业咨询、资源对接与解决方案，助推区块链技术赋能实体经济", "")
        }
        contentView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            weiboShare?.shareWebpage(this, WebUrls.estateCaseUrl, "示例公司产业区块链平台", "提供区块链产业咨询、资源对接与解决方案，助推区块链技术赋能实体经济", "")
        }

        val qqShareTV = contentView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The QQ entry is hidden when AppLauncher.isReviewBuild is true for the current channel.
        // Its click listener is still attached below.
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this))) {
            qqShareTV.visibility = View.GONE
        } else {
            qqShareTV.visibility = View.VISIBLE
        }
        contentView.findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            qqShare.shareWebpageToQq(this, WebUrls.estateCaseUrl, "示例公司产业区块链平台", "提供区块链产业咨询、资源对接与解决方案，助推区块链技术赋能实体经济", "")
        }
        val copyLinkBtn = contentView.findViewById<View>(R.id.share_copy_link_tv)
        copyLinkBtn.visibility = View.VISIBLE
        // The listener is a singleton object that holds no reference to the activity.
        copyLinkBtn.setOnClickListener(CopyLinkListener)
        contentView.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            // Dismisses without clearing shareDialog. The next showShareDialog call dismisses it
            // again and replaces it.
            DialogUtils.dismissSafely(shareDialog)
        }
        shareDialog = DialogUtils.createBottomDialog(this, contentView, true)
        DialogUtils.showSafely(this, shareDialog)
    }

    private var shareDialog: BottomDialog? = null

    private object CopyLinkListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Copies the same URL that the share targets send, then confirms with a toast.
            ClipboardUtil.copyText(WebUrls.estateCaseUrl)
            MessageUtils.showToast("已成功复制到剪切板")
        }
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The binding must exist before initRecyclerView and initAdapter, which both read it.
        mViewBinding = ModuleIndustryActivityCaseBinding.inflate(layoutInflater)
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setContentView(mViewBinding.root)
        initRecyclerView()
        initAdapter()
        mViewBinding.titleTv.text = "产业区块链-产业案例库"
        // Load-more stays off after this first request until showEmpty or showError turns it back
        // on.
        presenter.loadNextPage()
        mAdapter.setEnableLoadMore(false)
        // The Weibo client needs the activity, so it is created here rather than when the field is
        // declared.
        weiboShare = WBShareClient(this)
    }
}

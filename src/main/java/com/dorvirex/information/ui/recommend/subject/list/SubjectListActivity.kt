/*
 * Shows a vertical list of featured subjects with two header rows above it: a horizontal strip of
 * followed subjects and a section title. setupImmersive builds the RecyclerView, the list adapter
 * and both headers in a fixed order, then asks the presenter for the first page. The presenter
 * answers through the SubjectListView callbacks below, which append pages, close refresh or
 * load-more, and swap the followed strip's data. Pull-to-refresh and load-more share the adapter's
 * load-more switch: it is turned off while a refresh runs and back on when results or notices
 * arrive. A toolbar icon opens a bottom share sheet once storage permission is granted.
 */
package com.dorvirex.information.ui.recommend.subject.list

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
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
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse
import com.dorvirex.data.WebUrls
import com.dorvirex.information.R
import com.dorvirex.information.presenter.SubjectListPresenter

@Route(path = "/info/SubjectListActivity")
class SubjectListActivity : RefreshToolbarMvpActivity<SubjectListView, SubjectListPresenter2>(), SubjectListView {
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: SubjectListAdapter
    private lateinit var mAttentionAdapter: SubjectAttentionAdapter
    private var weiboShareClient: WBShareClient? = null
    private lateinit var mAttentionRecyclerView: RecyclerView
    private lateinit var mHeaderLayout: View
    /**
     * Followed-subject list read from the presenter during header setup; showAlert puts it back
     * into the strip's adapter.
     */
    private lateinit var mListAttention: List<SubjectDetailWrapResponse.SubjectDetailEntity>
    private var shareDialog: BottomDialog? = null
    private val qqShareHelper = QqShareClient()
    private val wxShareHelper = WxShareClient()
    /**
     * Lets onResume skip its reload on the first resume, because setupImmersive has already
     * started the initial load.
     */
    private var isFirstResume = true

    /**
     * Needs mRecycleView from setupRecycleView. The adapter starts on the presenter's featured
     * list and asks for more when the user reaches the end of the list.
     */
    private fun setupAdapter() {
        mAdapter = SubjectListAdapter(presenter.getFeaturedSubjects())
        mRecycleView.adapter = mAdapter
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a pull refresh runs so the two requests don't
                // overlap; showNotice and getSubjects switch it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        mAdapter.openLoadAnimation(1)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.refresh2()
            }
        }, mRecycleView)
    }

    /**
     * Must run after setupAdapter, because it installs the header into mAdapter. It also builds
     * mAttentionAdapter, which showAttentionEmpty needs.
     */
    private fun setupAttentionHeader() {
        mHeaderLayout = layoutInflater.inflate(R.layout.module_information_subject_list_attention_header, mRecycleView, false)
        mAttentionRecyclerView = mHeaderLayout.findViewById(R.id.rv_attention)
        mAttentionRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        mListAttention = presenter.getSubjects()
        mAttentionAdapter = SubjectAttentionAdapter(presenter.getSubjects())
        mAttentionRecyclerView.adapter = mAttentionAdapter
        showAttentionEmpty("您暂未关注专题")
        // Header slot 0 puts the followed strip above the title row, which setupHeaderTitle places
        // at slot 1.
        mAdapter.setHeaderView(mHeaderLayout, 0)
    }

    private fun setupHeaderTitle() {
        val headerTitle = layoutInflater.inflate(R.layout.module_information_subject_list_header_title, mRecycleView, false)
        mAdapter.setHeaderView(headerTitle, 1)
    }

    private fun setupRecycleView() {
        val linearLayoutManage = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        mRecycleView = findViewById<RecyclerView>(R.id.recycle_view).apply {
            layoutManager = linearLayoutManage
        }
    }

    // 已关注专题列表末尾添加尾部布局
    private fun addAttentionFooter() {
        val footer = layoutInflater.inflate(R.layout.module_information_subject_list_header_footer, mAttentionRecyclerView, false)
        // Called each time the strip receives non-empty data; the footer goes into slot 0 of the
        // strip adapter.
        mAttentionAdapter.setFooterView(footer, 0, 0)
    }

    // 暂无关注专题
    private fun showAttentionEmpty(emptyMessage: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        // An empty message falls back to the generic no-data text.
        if (TextUtils.isEmpty(emptyMessage)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = emptyMessage
        }
        // Tapping the empty placeholder starts a full pull refresh.
        emptyView.setOnClickListener {
            refreshDelegate.refresh()
        }
        mAttentionAdapter.setEmptyView(emptyView)
    }


    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        val shareView = AppCompatImageView(this).apply {
            setImageResource(R.drawable.ic_share)
            setOnClickListener {
                // The share sheet opens only from the permission callback, so nothing appears
                // until storage permission is granted.
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        showShareDialog()
                    }
                })
            }
        }

        toolbarHelper.setTitle(resources.getString(R.string.module_information_subject_column))
        toolbarHelper.addRightIcon(shareView)
    }

    /**
     * Order matters: the recycler must exist before the adapter, and the adapter before either
     * header. The attention header comes before the title so header slots 0 and 1 fill in
     * sequence. The Weibo client is created last, which is why the share sheet reaches it through
     * a null-safe call.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        setupRecycleView()
        setupAdapter()
        setupAttentionHeader()
        setupHeaderTitle()
        showLoading()
        presenter.loadMore()
        weiboShareClient = WBShareClient(this)
    }

    override fun showNotice(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends a page. When hasRefresh is true, the current load is marked finished and more may
     * follow; when it is false, the adapter is told the list has ended and stops requesting more.
     */
    override fun showSubjects(hasRefresh: Boolean, newData: List<SubjectDetailWrapResponse.SubjectDetailEntity>) {
        mAdapter.addData(newData)
        if (hasRefresh) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * Closes the refresh indicator, re-enables load-more and redraws the whole list from whatever
     * the adapter's list now holds.
     */
    override fun getSubjects() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Restores the strip to the list captured in setupAttentionHeader before showing the message.
     */
    override fun showAlert(msg: String) {
        mAttentionAdapter.setNewData(mListAttention)
        showMessage(msg)
    }

    override fun loadError(msg: String) {
        // Marks the pending load-more as failed, so the list footer leaves its loading state.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun showMoreSubjects(newData: List<SubjectDetailWrapResponse.SubjectDetailEntity>) {
        mAttentionAdapter.setNewData(newData)
        // 有关注专题时显示，否则隐藏
        if (newData.size == 0) {
            mHeaderLayout.visibility = View.GONE
        } else {
            mHeaderLayout.visibility = View.VISIBLE
            addAttentionFooter()
        }
    }

    override fun createPresenter(): SubjectListPresenter2 {
        return SubjectListPresenter()
    }

    // 分享弹框
    private fun showShareDialog() {
        // Any earlier sheet is dismissed and dropped first, so repeated taps never stack dialogs.
        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog!!)
            shareDialog = null
        }
        val view = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        view.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            wxShareHelper.shareLinkToSession(this, WebUrls.subjectListUrl(), "星河专题-在这里看到趋势", "汇聚行业热点，洞悉行业未来", "")
        }
        view.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            wxShareHelper.shareLinkToTimeline(this, WebUrls.subjectListUrl(), "星河专题-在这里看到趋势", "汇聚行业热点，洞悉行业未来", "")
        }
        view.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            weiboShareClient?.shareWebpage(this, WebUrls.subjectListUrl(), "星河专题-在这里看到趋势", "汇聚行业热点，洞悉行业未来", "")
        }
        view.findViewById<AppCompatTextView>(R.id.share_qq_tv).apply {
            // The QQ entry is hidden when AppLauncher flags the current channel and shown
            // otherwise.
            if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this@SubjectListActivity))) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }

        view.findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            qqShareHelper.shareWebpageToQq(this, WebUrls.subjectListUrl(), "星河专题-在这里看到趋势", "汇聚行业热点，洞悉行业未来", "")
        }
        view.findViewById<View>(R.id.share_copy_link_tv).let {
            it.visibility = View.VISIBLE
            it.setOnClickListener(CopyLinkListener())
        }
        view.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            // Reads the field when tapped; by then it holds the sheet assigned below.
            DialogUtils.dismissSafely(shareDialog)
        }

        shareDialog = DialogUtils.createBottomDialog(this, view, true)
        DialogUtils.showSafely(this, shareDialog!!)
    }

    /**
     * A nested class with no outer-instance reference; it copies the subject list link and
     * confirms with a toast.
     */
    private class CopyLinkListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ClipboardUtil.copy(WebUrls.subjectListUrl())
            MessageUtils.showToast("已成功复制到剪切板")
        }
    }

    override fun onResume() {
        super.onResume()
        // 非第一次进入页面 刷新数据
        if (!isFirstResume) {
            // Every later resume reloads through fetchSubjects.
            presenter.fetchSubjects()
        }
        isFirstResume = false
    }

    /**
     * This screen hosts no fragment, so it returns null.
     */
    override fun getFragment(): Fragment? = null
}

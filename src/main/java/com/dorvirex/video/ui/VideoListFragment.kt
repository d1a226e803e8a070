/*
 * Shows a paged list of videos whose adapter is built on the presenter's video list, with
 * presenter callbacks (showVideoList, hideLoading, showEmpty, loadError, showToast) driving the
 * adapter's load-more state and the refresh delegate. Setup must run in the order in
 * setupImmersive: set the layout, find the RecyclerView, then build the adapter, because the
 * adapter's load-more hookup needs the RecyclerView. The first fetch starts in onLazyLoad. A share
 * tap asks for storage permission, then builds a bottom dialog whose targets each share the H5
 * detail link and record a share statistic. onDataChanged refreshes only from the top of the list,
 * scrolling there first if needed.
 */
package com.dorvirex.video.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.data.DataObserver
import com.dorvirex.data.StateObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.video.R
import com.dorvirex.video.presenter.VideoPresenter

@Route(path = "/video/VideoListFragment")
class VideoListFragment : RefreshMvpFragment<VideoListView, VideoListPresenter>(), VideoListView, DataObserver, StateObserver {
    private lateinit var mRecycleView: RecyclerView
    /**
     * Holds the single pending scroll-to-top listener so that repeated onDataChanged calls replace
     * it rather than stacking several refreshes.
     */
    private var mTopScrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var mAdapter: VideoListAdapter
    /**
     * At most one share dialog is kept; buildShareDialog dismisses and drops the previous one
     * before making another.
     */
    private var shareDialog: BottomDialog? = null
    /**
     * Nullable because it needs a context and is only created at the end of setupImmersive.
     */
    private var weiboShareClient: WBShareClient? = null
    private val qqShareClient = QqShareClient()
    private val wxShareClient = WxShareClient()

    private fun initAdapter() {
        mAdapter = VideoListAdapter(presenter.getVideoList())
        mRecycleView.adapter = mAdapter
        mAdapter.setOnDebounceItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
        }

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a pull-to-refresh is running; showToast and
                // hideLoading switch it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        // Load-more fires once the list is within one item of its end.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener({ presenter.refresh() }, mRecycleView)
        // getItem can return null for a stale position, so the share handling only proceeds with a
        // real item.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            if (item != null) {
                if (view?.id == R.id.share_tv) {
                    // The dialog is only built from the permission callback, so it never appears
                    // if storage permission is refused.
                    getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            buildShareDialog(item)
                        }
                    })
                }
            }
        }
    }

    /**
     * Must run before initAdapter, which uses mRecycleView for the adapter and its load-more
     * listener.
     */
    private fun initRecyclerView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = manager
    }

    private fun buildShareDialog(entity: VideoListEntity) {
        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        val title = entity.title
        val summary = entity.summary
        val view = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        view.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            wxShareClient.shareLinkToSession(activity, WebUrls.videoDetailH5Url(entity.s_id), title, summary, entity.thumbnail)
            // The statistic is recorded as soon as the target is tapped, without waiting for any
            // result from the share client.
            StatisticsClient.instance.recordVideoShare(entity.s_id)
        }
        view.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            wxShareClient.shareLinkToTimeline(activity, WebUrls.videoDetailH5Url(entity.s_id), title, summary, entity.thumbnail)
            StatisticsClient.instance.recordVideoShare(entity.s_id)
        }
        view.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            if (weiboShareClient == null) return@setOnClickListener
            weiboShareClient?.shareWebpage(activity, WebUrls.videoDetailH5Url(entity.s_id), title, summary, entity.thumbnail)
            StatisticsClient.instance.recordVideoShare(entity.s_id)
        }
        val shareQqTv = view.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        val channel = ChannelUtils.getChannel(context)
        // Review-build channels get the QQ option hidden; its click listener is still attached to
        // the gone view.
        if (AppLauncher.instance.isReviewBuild(channel)) {
            shareQqTv.visibility = View.GONE
        } else {
            shareQqTv.visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            qqShareClient.shareWebpageToQq(activity, WebUrls.videoDetailH5Url(entity.s_id), title, summary, entity.thumbnail)
            StatisticsClient.instance.recordVideoShare(entity.s_id)
        }
        view.findViewById<View>(R.id.share_copy_link_tv).visibility = View.VISIBLE
        view.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener(CopyLinkClickListener(entity))
        view.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            // Cancel only dismisses; the reference stays until the next buildShareDialog clears
            // it.
            DialogUtils.dismissSafely(shareDialog)
        }
        shareDialog = DialogUtils.createBottomDialog(context, view, true)
        DialogUtils.showSafely(context, shareDialog)
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_video_layout
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
        weiboShareClient = WBShareClient(context)
    }

    override fun createPresenter(): VideoListPresenter {
        return VideoPresenter()
    }

    /**
     * Ends any running refresh and re-enables load-more before showing the message, so the list is
     * not left stuck in a refreshing state.
     */
    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * New items are appended; hasMore chooses between loadMoreComplete, which allows another page,
     * and loadMoreEnd, which stops further load-more requests.
     */
    override fun showVideoList(hasMore: Boolean, newData: List<VideoListEntity>) {
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun hideLoading() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        // Rebinds every row after a finished load.
        mAdapter.notifyDataSetChanged()
    }

    override fun showEmpty(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iv: AppCompatImageView = emptyView.findViewById(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the fixed
        // placeholder text.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        // Tapping the empty view starts a refresh as a retry.
        emptyView.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(emptyView)
    }

    override fun getTitle(): String {
        val id = getArgumentOrDefault("id", "")
        // The cast assumes the "id" argument is a String; any other stored type throws
        // ClassCastException.
        return id as String
    }

    override fun loadError(msg: String) {
        // Marks the load-more footer as failed for this page, leaving the items already shown in
        // place.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The loading view is shown before the first page is requested.
        showLoadingView()
        presenter.loadMore()
    }

    override fun onDataChanged() {
        // Changes are ignored unless the view exists, the fragment is resumed and the user can see
        // it.
        if (viewCreated && resumed) {
            if (userVisible) {
                val layoutManager = mRecycleView.layoutManager as LinearLayoutManager
                // If item 0 is already fully visible the refresh runs at once; otherwise the list
                // scrolls up first.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    refreshDelegate.refresh()
                } else {
                    mTopScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
                    // The listener waits for the scroll to settle; for a user at position 12, idle
                    // states before item 0 is fully visible are skipped, and the listener removes
                    // itself before refreshing so the refresh runs once.
                    mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                val layoutManager = recyclerView.layoutManager
                                if (layoutManager is LinearLayoutManager) {
                                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                        mRecycleView.removeOnScrollListener(this)
                                        mTopScrollListener = null
                                        refreshDelegate.refresh()
                                    }
                                }
                            }
                        }
                    }.also { mTopScrollListener = it })
                    // Starting the scroll after the listener is added makes sure its final idle
                    // state is seen.
                    mRecycleView.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun onStateChanged(state: Boolean) {
    }

    /**
     * Copies the H5 detail link, the same one the share targets use, and confirms with a toast.
     */
    private class CopyLinkClickListener(private val entity: VideoListEntity) : View.OnClickListener {
        override fun onClick(view: View) {
            ClipboardUtil.copyToClipboard(WebUrls.videoDetailH5Url(entity.s_id))
            MessageUtils.showToast("已成功复制到剪切板")
        }
    }
}

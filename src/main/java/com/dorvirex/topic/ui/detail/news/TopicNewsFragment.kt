/*
 * Shows a paged, pull-to-refresh list of news for one topic and reads the topic id from the
 * fragment arguments. setupImmersive sets the layout, builds the list and its adapter over the
 * presenter's list, shows a loading view and requests the first page. Results come back through
 * onDataLoaded, onDataChanged, onRequestFailed, loadError and showEmpty. Refreshing switches
 * load-more off until a refresh result or a failure switches it back on. Sharing first asks for
 * storage permission. showShareDialog then renders the given items into a separate view with the
 * topic name and a QR code, which is handed to the share dialog.
 */
package com.dorvirex.topic.ui.detail.news

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.util.ViewUtils
import com.lib.share.ShareHelper
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.topic.R
import com.dorvirex.topic.presenter.TopicNewsPresenter
import com.dorvirex.topic.ui.detail.TopicDetailCallback

class TopicNewsFragment : RefreshMvpFragment<TopicNewsView, TopicNewsBase>(), TopicNewsView {
    private lateinit var recycleView: RecyclerView
    private lateinit var mAdapter: TopicNewsAdapter
    private var host: TopicDetailCallback? = null

    private var shareClient: WBShareClient? = null
    private val shareCallback = QqShareClient()
    private val shareListener = WxShareClient()

    private var topicName: String = ""

    private fun getTopicName(): String = topicName

    private fun setupAdapter() {
        // The adapter is built over presenter.list, so the presenter must exist and recycleView
        // must already be assigned by setupRecycleView.
        mAdapter = TopicNewsAdapter(presenter.list)
        recycleView.adapter = mAdapter

        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>?, _: View, i: Int ->
            val entity = mAdapter.getItem(i)
            // getItem gives null for a position outside the data, so such a click opens nothing.
            // Otherwise the item's s_id is passed in the bundle to the detail route.
            if (entity != null) {
                val bundle = Bundle()
                bundle.putString("s_id", entity.s_id)
                ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity").with(bundle).navigation()
            }
        }

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more stays off during a refresh so a page request cannot run alongside it.
                // onDataChanged and onRequestFailed turn it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        })

        // Requests the next page one item ahead of the list's end. Passing recycleView ties the
        // listener to this list.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener({ presenter.loadMore() }, recycleView)
    }

    private fun setupRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The layout must be set first, because setupRecycleView looks up recycle_view in it and
        // setupAdapter needs recycleView.
        viewControl.setLayoutRes(R.layout.module_topic_fragment_detail_news)
        setupRecycleView()
        setupAdapter()
        showLoadingView()
        presenter.refresh()
        // shareClient stays null until this line runs, and showShareDialog passes it on as it is.
        shareClient = WBShareClient(context)
    }

    override fun createPresenter(): TopicNewsBase {
        return TopicNewsPresenter()
    }

    fun shareWithPermission() {
        // presenter.share runs only from the permission-granted callback.
        getStoragePermission(object : PermissionCallback {
            override fun onPermissionCall() {
                presenter.share()
            }
        })
    }

    fun setTopicName(name: String) {
        topicName = name
    }

    override fun onRequestFailed(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showShareDialog(list: List<TopicDetailEntity.TopicDetailListEntity>?) {
        // The dialog is built only while both a context and an activity are present. A null or
        // empty list shows a message and stops.
        if (context != null) {
            if (activity != null) {
                //没有新闻，不允许分享
                if (list.isNullOrEmpty()) {
                    showMessage("暂无数据分享，请稍后重试~")
                    return
                }

                val contentView = layoutInflater.inflate(R.layout.module_topic_share_dialog, null)
                //截屏区域
                val shareScope: View = contentView.findViewById(R.id.share_img_layout)
                val topicNameTv = contentView.findViewById<AppCompatTextView>(R.id.topic_name_tv)
                val recycleView = contentView.findViewById<RecyclerView>(R.id.recycle_view)
                val qrCodeIv = contentView.findViewById<AppCompatImageView>(R.id.qr_code_iv)
                //话题
                topicNameTv.text = getTopicName()
                //新闻数据
                recycleView.adapter = TopicNewsAdapter(list)

                recycleView.layoutManager = LinearLayoutManager(context)

                // The QR code is 400 by 400 pixels, with the round launcher icon passed as its
                // logo bitmap.
                val qrImage = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode("https://www.app.example/download.html", 400, 400,
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
                )
                qrCodeIv.setImageBitmap(qrImage)
                ViewUtils.setRoundCorners(qrCodeIv, 5)

                // The whole contentView is handed over along with shareScope as the region to
                // capture and the three share clients.
                ShareHelper.showShareDialog(activity, contentView, shareScope, true, shareCallback, shareListener, shareClient)
            }
        }
    }

    override fun onDataLoaded(append: Boolean, data: List<TopicDetailEntity.TopicDetailListEntity>) {
        // New items are appended in both cases. append picks loadMoreComplete, which allows
        // another page, or loadMoreEnd, which marks that no more pages follow.
        mAdapter.addData(data)
        if (append) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun onDataChanged() {
        // Runs after refreshed data arrives: it ends the pull indicator, re-enables load-more and
        // redraws every row.
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun showEmpty(hint: String) {
        val contentView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val image = contentView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val message = contentView.findViewById<AppCompatTextView>(R.id.empty_tv)
        image.setImageResource(R.drawable.ic_no_data)
        // A null or empty hint falls back to the default text. Tapping the empty view starts a
        // refresh.
        if (TextUtils.isEmpty(hint)) {
            message.text = "暂无数据"
        } else {
            message.text = hint
        }
        contentView.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(contentView)
    }

    override fun getTopicId(): String {
        // If the topic_id argument is missing, this returns an empty string.
        return getArgumentOrDefault("topic_id", "") as String
    }

    override fun loadError(msg: String) {
        // Marks the pending page request as failed in the adapter's load-more state, then shows
        // the message.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // host is set only when the attached context implements TopicDetailCallback; otherwise it
        // stays null.
        if (context is TopicDetailCallback) {
            host = context
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

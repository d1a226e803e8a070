/*
 * Shows a paged list of like notifications with pull-to-refresh and load-more. The activity owns
 * the RecyclerView and a ByLikeListAdapter built on presenter.voteList, so the presenter must
 * exist before setupAdapter runs. Requests go out through presenter.loadMore() and
 * presenter.refresh(). Results come back through the MessageByLikeView callbacks, which append
 * rows, end or fail the load-more footer, stop the refresh spinner, or install an empty view.
 */
package com.dorvirex.my.ui.message.bylike

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.api.module.my.entity.MessageVoteEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.ByLikeListPresenter

/**
 * Like-notification list. The adapter is built from presenter.voteList, and the presenter
 * reports back only through the MessageByLikeView methods below.
 */
class ByLikeListActivity : RefreshToolbarMvpActivity<MessageByLikeView, MessageByLikePresenter>(), MessageByLikeView {

    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: ByLikeListAdapter

    /**
     * Order matters here. The layout must be set before setupRecyclerView looks up recycle_view,
     * and the adapter must be attached before the first presenter.loadMore() so that its results
     * have a list to land in.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        setupRecyclerView()
        setupAdapter()
        showLoading()
        presenter.loadMore()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = layoutManager
    }

    private fun setupAdapter() {
        mAdapter = ByLikeListAdapter(presenter.voteList)
        mRecycleView.adapter = mAdapter
        // Pull-to-refresh turns load-more back on, because an earlier loadMoreEnd stops it, and
        // then calls presenter.loadMore(). The load-more callback further down calls
        // presenter.refresh().
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                this@ByLikeListActivity.mAdapter.setEnableLoadMore(true)
                this@ByLikeListActivity.presenter.loadMore()
            }
        })
        mAdapter.setPreLoadNumber(BaseQuickAdapter.ALPHAIN)
        mAdapter.setOnLoadMoreListener({
            this@ByLikeListActivity.presenter.refresh()
        }, mRecycleView)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("点赞")
    }

    override fun getFragment(): Fragment? = null

    override fun createPresenter(): MessageByLikePresenter {
        return ByLikeListPresenter()
    }

    /**
     * Errors shown as toasts also stop any running pull-to-refresh, so the spinner is not left
     * turning.
     */
    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        showMessage(msg)
    }

    /**
     * New rows are appended to the existing ones, not swapped in for them. hasNext decides whether
     * the footer stays ready for another page (loadMoreComplete) or shows the end state
     * (loadMoreEnd). The refresh spinner is not stopped here.
     */
    override fun showVoteList(hasNext: Boolean, newData: List<MessageVoteEntity>) {
        mAdapter.addData(newData)
        if (hasNext) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A new empty-state view is inflated on each call. An empty hint falls back to the default
     * text, and a tap anywhere on the view starts a refresh.
     */
    override fun showInfo(hint: String) {
        val infoView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iv = infoView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = infoView.findViewById<AppCompatTextView>(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        infoView.setOnClickListener {
            refreshDelegate.refresh()
        }
        mAdapter.setEmptyView(infoView)
    }

    /**
     * Marks the load-more footer as failed and shows msg. Unlike showToast, it leaves any
     * pull-to-refresh running.
     */
    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }
}

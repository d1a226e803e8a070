/*
 * Shows the user's own comments as a paged list with pull-to-refresh. `setupImmersive` sets the
 * layout, builds the list and adapter, shows the loading state and asks the presenter for the
 * first page. Pull-to-refresh calls `presenter.refresh()` and reaching the list end calls
 * `presenter.loadMore()`. The presenter answers through the `CommentView` callbacks below, which
 * append pages, set the load-more footer state, or show the empty view and messages.
 */
package com.dorvirex.my.ui.comment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyCommentListPresenter

class MyCommentListActivity : RefreshToolbarMvpActivity<CommentView, CommentPresenter>(), CommentView {

    private lateinit var mAdapter: MyCommentListAdapter
    private lateinit var mRecycleView: RecyclerView

    private fun setupAdapter() {
        mAdapter = MyCommentListAdapter(presenter.getCommentList())
        mRecycleView.adapter = mAdapter
        getRefreshDelegate()
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh() {
                    //重新刷新了列表 所以要重置所有状态
                    mAdapter.setEnableLoadMore(true)
                    presenter.refresh()
                }
            })
        // Load-more is requested once the list is scrolled to within one item of its end.
        mAdapter.setPreLoadNumber(1)
        val requestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadMore()
            }
        }
        // Passing the `RecyclerView` binds the load-more trigger to this list's scrolling.
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, mRecycleView)
    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = manager
    }

    /**
     * Order matters here: the layout must be set before `findViewById`, and `mRecycleView` and
     * `mAdapter` are `lateinit`, so the recycler must exist before the adapter and both before the
     * first refresh reports back.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        setupRecyclerView()
        setupAdapter()
        showLoading()
        presenter.refresh()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("我的评论")
    }

    override fun getFragment(): Fragment? = null

    override fun createPresenter(): CommentPresenter {
        return MyCommentListPresenter()
    }

    override fun showToast(msg: String) {
        // Ends any running refresh animation so the spinner does not stay visible after a message.
        getRefreshDelegate().finishRefresh()
        showMessage(msg)
    }

    /**
     * Appends the page; `hasMore` true re-arms load-more for the next page, and false ends
     * load-more until a refresh turns it back on.
     */
    override fun showCommentList(hasMore: Boolean, newData: MutableList<MessageCommentEntity>) {
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        // Stops the refresh, re-enables load-more and redraws the whole list so an empty view set
        // by `showInfo` can appear.
        getRefreshDelegate().finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a new empty view on each call; an empty hint falls back to the default text, and
     * tapping the view starts a refresh through the delegate.
     */
    override fun showInfo(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIcon = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIcon.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else
            emptyTv.text = hint
        emptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getRefreshDelegate().refresh()
            }

        })
        mAdapter.setEmptyView(emptyView)
    }

    override fun loadError(msg: String) {
        // Marks the load-more footer as failed instead of ended, so further pages stay possible.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }
}

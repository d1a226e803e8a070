/*
 * Shows the user's transfer history as a paged list driven by a presenter. setupImmersive sets the
 * layout, builds the RecyclerView and then the adapter, shows loading and requests the first page.
 * That order matters because initAdapter needs mRecycleView. The presenter answers through the
 * view callbacks, which append rows, end or fail load-more, install the empty view or show
 * messages.
 */
package com.dorvirex.my.ui.calculateforce.history

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.api.module.my.entity.CalculateTransferHistoryEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.CalculateHistoryPresenter

/**
 * 算力转增 history
 */
class CalculateHistoryActivity : RefreshToolbarMvpActivity<CalculateForceHistoryView, CalculateForceHistoryPresenter>(),
    CalculateForceHistoryView {

    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: CalculateHistoryAdapter

    private fun initAdapter() {
        // The adapter starts from the presenter's own list rather than an empty one.
        mAdapter = CalculateHistoryAdapter(getPresenter().getHistoryList())
        mRecycleView.adapter = mAdapter
        // click
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            mAdapter.getItem(position)
        }
        // 下拉刷新
        getRefreshDelegate().setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a pull-to-refresh runs so the two requests don't
                // overlap; showToast and showEmpty switch it back on.
                mAdapter.setEnableLoadMore(false)
                getPresenter().loadMore()
            }
        })
        // 上拉到最底部加载更多
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            getPresenter().refresh()
        }, mRecycleView)
    }

    private fun initRecyclerView() {
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
        showLoading()
        getPresenter().loadMore()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_my_calculate_transfer_history))
    }

    /**
     * No fragment hosts the content; the list lives directly in the activity's layout.
     */
    override fun getFragment(): Fragment? = null

    override fun createPresenter(): CalculateForceHistoryPresenter {
        return CalculateHistoryPresenter()
    }

    /**
     * Besides the message, ends any running refresh and re-enables the load-more that onRefresh
     * turned off.
     */
    override fun showToast(msg: String) {
        getRefreshDelegate().finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * New rows are appended, never replaced. hasMore allows the next load-more request, and its
     * absence stops further ones.
     */
    override fun showHistoryList(hasMore: Boolean, newData: MutableList<CalculateTransferHistoryEntity>) {
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * Only ends the refresh and redraws; the empty view itself is supplied by showInfo.
     */
    override fun showEmpty() {
        getRefreshDelegate().finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun showInfo(hint: String) {
        val view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iv: AppCompatImageView = view.findViewById(R.id.empty_iv)
        val tv: AppCompatTextView = view.findViewById(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        // A null or empty hint falls back to the default text.
        if (TextUtils.isEmpty(hint)) {
            tv.text = "暂无数据"
        } else {
            tv.text = hint
        }
        // Tapping the empty view starts a refresh through the delegate, letting the user retry
        // from the empty state.
        view.setOnClickListener {
            getRefreshDelegate().refresh()
        }
        mAdapter.emptyView = view
    }

    override fun loadError(msg: String) {
        // Marks the load-more footer as failed so the page can be retried; rows already loaded
        // stay.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }
}

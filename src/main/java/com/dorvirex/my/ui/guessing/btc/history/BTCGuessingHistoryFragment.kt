/*
 * Shows one BTC guessing-history list, picked by the "type" argument, in a RecyclerView whose
 * adapter is built on the presenter's list. The presenter reports back through the view methods.
 * showBtcHistory appends a page, loadError marks a failed page, showToast and showEmpty end a
 * refresh, and showInfo installs the empty view. Pull-to-refresh calls presenter.loadMore, the
 * adapter's load-more calls presenter.refresh, and the first request comes from onLazyLoad.
 */
package com.dorvirex.my.ui.guessing.btc.history

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.DisplayUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.BTCGuessingHistoryPresenter

class BTCGuessingHistoryFragment :
    RefreshMvpFragment<GuessingBtcHistoryView, GuessingBtcHistoryPresenter>(),
    GuessingBtcHistoryView {

    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: BTCGuessingHistoryAdapter

    /**
     * The layout must be set before initRecyclerView looks up recycle_view, and the RecyclerView
     * must exist before initAdapter attaches the adapter to it.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
        hideLoading()
    }

    override fun createPresenter(): GuessingBtcHistoryPresenter {
        return BTCGuessingHistoryPresenter()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = layoutManager
        mRecycleView.setBackgroundColor(
            DisplayUtils.getColorCompat(
                context,
                R.color.lib_base_background
            )
        )
    }

    private fun initAdapter() {
        // The adapter gets the list returned by getBtcHistoryList, so the presenter must already
        // exist when this runs.
        mAdapter = BTCGuessingHistoryAdapter(presenter.getBtcHistoryList())
        mRecycleView.adapter = mAdapter
        mAdapter.setOnItemClickListener {
                adapter, view, position ->
        }
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = mAdapter.getItem(position)
                item?.apply {
                    if (status == -2) {
                        val currentTimeMillis: Long = System.currentTimeMillis() / 1000
                        if (currentTimeMillis < end_timestamp) {

                        } else if (currentTimeMillis == end_timestamp) {

                        } else {

                        }

                    }
                }
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while refreshing so both requests do not run at once.
                // showToast and showEmpty switch it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        mAdapter.setPreLoadNumber(
            BaseQuickAdapter.ALPHAIN
        )
        // Passing mRecycleView lets the adapter watch that list's scrolling to trigger loading.
        mAdapter.setOnLoadMoreListener({
            presenter.refresh()
        }, mRecycleView)
    }

    /**
     * Besides showing the message, this ends any pull-to-refresh in progress and re-enables
     * load-more.
     */
    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showBtcHistory(
        hasMore: Boolean,
        newData: List<BTCGuessingHomeEntity.GuessingData>
    ) {
        // New items are appended, never replaced. hasMore picks loadMoreComplete, which allows the
        // next page, or loadMoreEnd, which stops further loading.
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun getType(): Int {
        // Without an argument the type falls back to 0, the first tab.
        return getArgumentOrDefault<Int>("type", 0)
    }

    override fun loadError(msg: String) {
        // Marks the current page request as failed on the adapter's load-more footer.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first page is requested only when the fragment is lazily loaded, not in
        // setupImmersive.
        presenter.loadMore()
    }

    override fun showEmpty() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        // Redrawing the whole list lets the adapter show its empty view when no items were added.
        mAdapter.notifyDataSetChanged()
    }

    override fun showInfo(hint: String) {
        // The view is inflated with no parent because the adapter places it itself through
        // setEmptyView.
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        emptyView.setBackgroundColor(
            DisplayUtils.getColorCompat(
                context,
                R.color.lib_base_background
            )
        )
        val emptyIv =
            emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv =
            emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)

        emptyIv.setImageResource(R.drawable.ic_no_data2)
        // A null or empty hint falls back to the default "暂无数据" text.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        // Tapping the empty view starts a new refresh through refreshDelegate.
        emptyView.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(emptyView)
    }
}

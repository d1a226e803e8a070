/*
 * Shows a paged, refreshable list of trading pairs for one currency and opens a detail screen when
 * a pair is tapped. setupImmersive sets the layout, then builds the RecyclerView before the
 * adapter, because initAdapter attaches both the adapter and the load-more listener to that view.
 * Pull-to-refresh and load-more call the presenter, which reports back through showPairs,
 * hideLoading, showMessage and showTitle. The fragment registers on the event bus at setup and
 * unregisters in onDetach, and a FirstCnyEvent redraws the current rows.
 */
package com.dorvirex.market.ui.detail.pair

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.MessageUtils
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse
import com.dorvirex.data.event.FirstCnyEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.market.MarketListener
import com.dorvirex.market.R
import com.dorvirex.market.presenter.PairMarketListPresenter
import com.dorvirex.market.ui.detail.pair.detail.PairMarketDetailActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PairMarketFragment : RefreshMvpFragment<PairMarketView, PairMarketPresenter>(), PairMarketView,
        MarketListener {

    private lateinit var mAdapter: PairMarketAdapter
    private lateinit var mRecycleView: RecyclerView

    private fun initAdapter() {
        // The adapter starts from presenter.pairs, and later pages reach it through showPairs.
        mAdapter = PairMarketAdapter(presenter.pairs)
        mRecycleView!!.adapter = mAdapter
        mAdapter!!.setOnDebounceItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = mAdapter!!.getItem(position)
            if (item != null) {
                val bundle = Bundle()
                // "symbol" carries getCurrency(), which is this fragment's own "symbol" argument,
                // not getSymbol().
                bundle.putString("symbol", getCurrency())
                // A K-line is offered for any exchangeStatus other than exactly "CLOSE", including
                // null: "OPEN" gives true and "CLOSE" gives false.
                bundle.putBoolean("haveKLine", "CLOSE" != item.exchangeStatus)
                bundle.putString("exchange", item.exchangeId)
                bundle.putString("currencyPair", item.currencyPair)
                navigateWithBundle(PairMarketDetailActivity::class.java, bundle)
            }

        })

        refreshDelegate.setOnRefreshListener(OnRefreshListener {
            // Load-more is switched off during a refresh so that a page request cannot run
            // alongside the reload; hideLoading or showMessage switch it back on.
            mAdapter!!.setEnableLoadMore(false)
            presenter!!.refresh()
        })

        mAdapter!!.openLoadAnimation(1)
        // The listener is bound to mRecycleView, so initRecyclerView must already have assigned
        // it.
        mAdapter!!.setOnLoadMoreListener({ presenter!!.loadMore() }, mRecycleView)

        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = mAdapter!!.getItem(position)
                // A stale position can yield a null item, and the click is then ignored.
                if (item == null || view == null) {
                    return
                }

                when (view.id) {
                }
            }
        })
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.setLayoutManager(layoutManager)
    }

    override fun getSymbol(): String {
        // Reads the "currencyName" argument, while getCurrency reads "symbol"; both fall back to
        // an empty string.
        return getArgumentOrDefault("currencyName", "") as String
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // Paired with the unregister call in onDetach, so events stop once the fragment detaches.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
    }

    override fun createPresenter(): PairMarketPresenter {
        return PairMarketListPresenter()
    }

    override fun getCurrency(): String {
        return getArgumentOrDefault("symbol", "") as String
    }

    override fun showMessage(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter!!.setEnableLoadMore(true)
        MessageUtils.showToast(msg)
    }

    override fun showPairs(isLoadMore: Boolean, newData: List<JGZPairMarketListResponse.JGZPairMarketListEntity>) {
        // New rows are appended. Both branches close the current load-more: true leaves paging
        // open for another page, and false marks the list as ended so the footer stops requesting.
        mAdapter!!.addData(newData)
        if (isLoadMore) {
            mAdapter!!.loadMoreComplete()
        } else {
            mAdapter!!.loadMoreEnd()
        }
    }

    override fun hideLoading() {
        // Ends the refresh indicator, re-enables load-more (turned off when the refresh started)
        // and redraws the rows.
        refreshDelegate!!.finishRefresh()
        mAdapter!!.setEnableLoadMore(true)
        mAdapter!!.notifyDataSetChanged()
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showTitle(hint: String) {
        // The view is inflated without a parent because the adapter takes it over as its empty
        // view.
        val empty = layoutInflater!!.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = empty.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = empty.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the built-in placeholder text, so the empty view never shows
        // a blank label.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        // Tapping the empty view retries by starting a refresh.
        empty.setOnClickListener { refreshDelegate!!.refresh() }
        mAdapter!!.setEmptyView(empty)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstCnyEvent(event: FirstCnyEvent) {
        // Redraws the existing rows on the main thread without fetching new data.
        mAdapter!!.notifyDataSetChanged()
    }

    override fun onDataChanged() {
        // Reloads only while the fragment is resumed and visible, so hidden pages do not send
        // requests.
        if (resumed && userVisible) {
            presenter.refresh()
        }
    }


    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
        val manager = mRecycleView!!.layoutManager as LinearLayoutManager
        val lastItem = manager.findLastCompletelyVisibleItemPosition()
        val item = mAdapter!!.getItem(lastItem) as JGZPairMarketListResponse.JGZPairMarketListEntity?
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first data request happens here rather than in setupImmersive.
        refreshDelegate.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

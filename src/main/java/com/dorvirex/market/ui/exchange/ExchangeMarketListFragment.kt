/*
 * Shows market pairs for one exchange and one quote currency, chosen in two horizontal selector
 * lists whose positions index the parallel lists in the companion object. Pull-to-refresh and a
 * ten-second handler poll both pass the selected exchange id and lowercase currency to
 * presenter.submitExchange, and a fifteen-minute message calls presenter.loadPairs. The presenter
 * reports back through showPairs, showContent, onLoadFinished, onLoadError, showError and
 * showEmpty, which end the refresh and re-enable paging. Paging calls presenter.refreshPairs.
 * onDataChanged scrolls the list to the top before it refreshes, so new data is requested only
 * while the first row is fully visible.
 */
package com.dorvirex.market.ui.exchange

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.UserSession
import com.dorvirex.market.R
import com.dorvirex.market.presenter.ExchangeMarketListPresenter
import com.dorvirex.market.ui.detail.pair.detail.PairMarketDetailActivity
import java.util.Locale

@Route(
    path = "/market/ExchangeMarketListFragment",
)
class ExchangeMarketListFragment : RefreshMvpFragment<ExchangeView, ExchangePresenter>(), ExchangeView, View.OnClickListener, DataObserver {

    // 用于在当前类或其他类中引用
    companion object {
        /**
         * Row i holds the currencies shown for exchange position i. The second selector's position
         * indexes a row here for display and the same row of lowerCurrencyLists for the request,
         * so both tables need equal row and entry counts. For example, exchange 1 at position 3
         * shows "HT" and sends "ht".
         */
        val currencyPairLists: List<List<String>> = listOf(
            listOf("USDT", "BTC", "ETH", "BNB", "BUSD", "TUSD", "USDC", "PAX", "TRY", "EUR", "TRX", "XRP"),
            listOf("USDT", "BTC", "ETH", "HT", "HUSD"),
            listOf("USDT", "BTC", "ETH", "USDK", "OKB", "DAI"),
            listOf("USDT", "USD", "ETH", "BTC", "UST", "EUR", "GBP", "JPY", "DAI", "EOS", "XLM"),
            listOf("USD", "BTC", "USDC", "EUR", "GBP", "ETH", "DAI"),
            listOf("USDT", "USD", "EUR", "XBT", "ETH", "CAD", "GBP", "JPY", "DAI", "USDC")
        )
        val exchangeNames: List<String> = listOf("Binance", "Huobi Global", "OKEx", "Bitfinex", "Coinbase Pro", "Kraken")
        /**
         * The selected entry is what goes to submitExchange and what getSymbol returns, matched to
         * exchangeNames by position.
         */
        val exchangeIds: List<String> = listOf("binance", "huobipro", "okex", "bittrex", "coinbasepro", "kraken")
        val lowerCurrencyLists: List<List<String>> = listOf(
            listOf("usdt", "btc", "eth", "bnb", "busd", "tusd", "usdc", "pax", "try", "eur", "trx", "xrp"),
            listOf("usdt", "btc", "eth", "ht", "husd"),
            listOf("usdt", "btc", "eth", "usdk", "okb", "dai"),
            listOf("usdt", "usd", "eth", "btc", "ust", "eur", "gbp", "jpy", "dai", "eos", "xlm"),
            listOf("usd", "btc", "usdc", "eur", "gbp", "eth", "dai"),
            listOf("usdt", "usd", "eur", "xbt", "eth", "cad", "gbp", "jpy", "dai", "usdc")
        )
    }
    // 变量
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: ExchangeMarketAdapter
    private lateinit var mParamsRecycleView1: RecyclerView
    private lateinit var mParamsRecycleView2: RecyclerView
    private lateinit var mAdapter1: ExchangeMarketParamsAdapter
    private lateinit var mAdapter2: ExchangeMarketParamsAdapter2
    /**
     * Message 1000 polls every 10 seconds (1000 * 10L = 10000 ms) and message 2000 reloads pairs
     * every 15 minutes (60 * 1000 * 15L = 900000 ms). Each handler branch reschedules its own
     * message, so once onLazyLoad starts them they repeat until onDetach removes them.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message?) {
            message?.also {
                if (it.what == 1000) {

                    // Polling is skipped while the fragment is paused or hidden, but the
                    // reschedule below still runs, so polling resumes by itself when the fragment
                    // is visible again.
                    if (resumed && userVisible) {
                        // A running refresh skips this poll only; the reschedule below still runs.
                        if (!refreshDelegate.isRefreshing()) {
                            // Builds the same request as the pull-to-refresh listener, but passes
                            // false as the last argument where that listener passes true.
                            presenter!!.submitExchange(exchangeIds[mAdapter1.selectedPosition], lowerCurrencyLists[mAdapter1.selectedPosition][mAdapter2.selectedPosition],
                                false)
                        }
                    }
                    sendEmptyMessageDelayed(1000, 1000 * 10L)
                } else if (it.what == 2000) {
                    presenter!!.loadPairs()
                    sendEmptyMessageDelayed(2000, 60 * 1000 * 15L)
                }
            }
        }
    }

    /**
     * Inflates the layout, wires the three lists and their listeners, initialises the market
     * clients and then loads pairs. The refresh listener and the handler read mAdapter1 and
     * mAdapter2, which are lateinit and only assigned further down, so a refresh that fired before
     * this method finished would throw.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_market_fragment_market)
        // 搜索按钮
        findView<View>(R.id.search_layout).setVisibility(View.GONE)
        findView<AppCompatTextView>(R.id.search_tv2).apply {
            text = resources.getString(R.string.module_market_app_name)
            visibility = View.VISIBLE
        }
        // 右侧入口按钮
        findView<AppCompatImageView>(R.id.right_enter_iv).also {
            it.setOnClickListener(this)
        }

        // 初始化recycleView,设置布局方式
        mRecycleView = findView<RecyclerView>(R.id.recycle_view)
        var layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView!!.layoutManager = layoutManager
        // A fresh LinearLayoutManager is needed for each list, because RecyclerView rejects a
        // layout manager that is already attached to another list.
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mParamsRecycleView1 = findView<RecyclerView>(R.id.params_recycle_view1)
        mParamsRecycleView1!!.layoutManager = layoutManager
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mParamsRecycleView2 = findView<RecyclerView>(R.id.params_recycle_view2)
        mParamsRecycleView2!!.layoutManager = layoutManager

        // 设置Adapter
        mAdapter = ExchangeMarketAdapter(presenter!!.pairs)
        // The adapter is built over presenter.pairs, and showPairs appends further pages to it
        // through addData.
        mRecycleView!!.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                val entity = mAdapter.getItem(i) ?: return
                val b = Bundle()
                // The symbol stays empty when currencyPair is null or has no "-". Otherwise it is
                // the uppercased part before the first dash, so "btc-usdt" gives "BTC".
                var symbol = ""
                if (entity.currencyPair != null && entity.currencyPair!!.contains("-")) {
                    symbol = entity.currencyPair!!.split("-")[0].uppercase(Locale.getDefault())
                }
                b.putString("symbol", symbol)
                // haveKLine is false only when exchangeStatus equals "CLOSE", so a null status
                // still opens the K-line view.
                b.putBoolean("haveKLine", "CLOSE" != entity.exchangeStatus)
                b.putString("exchange", entity.exchangeId)
                b.putString("currencyPair", entity.currencyPair)
                navigateWithBundle(PairMarketDetailActivity::class.java, b)
            }
        })
        // 下拉刷新
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Paging is disabled while a refresh runs, and onLoadFinished or onLoadError turns
                // it back on.
                mAdapter.setEnableLoadMore(false)
                presenter!!.submitExchange(exchangeIds[mAdapter1.selectedPosition], lowerCurrencyLists[mAdapter1.selectedPosition][mAdapter2.selectedPosition],
                    true
                )
            }
        })
        mAdapter.openLoadAnimation(1)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // showPairs ends each page with loadMoreComplete when hasMore is true, or with
                // loadMoreEnd when it is false.
                presenter!!.refreshPairs()
            }
        }, mRecycleView)
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                val item = mAdapter.getItem(i)
                if (item != null) {
                    if (view != null) {
                        when (view.id) {
                        }
                    }
                }
            }
        })
        // 设置
        mAdapter1 = ExchangeMarketParamsAdapter(exchangeNames)
        mParamsRecycleView1!!.adapter = mAdapter1
        mAdapter1!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // Taps are ignored while a refresh runs, so the selection cannot change under a
                // request that is still running.
                if (refreshDelegate.isRefreshing()) {
                    return
                }
                presenter!!.loadPairs()
                // The positions are set before refresh() so that the request built in the refresh
                // listener uses the new exchange. The currency selector is reset to 0 and swapped
                // to that exchange's row, because its old position may be past the end of the new
                // row.
                mAdapter1!!.selectedPosition = i
                mAdapter1!!.notifyDataSetChanged()
                mAdapter2!!.selectedPosition = 0
                mAdapter2!!.setNewData(currencyPairLists!![i])
                refreshDelegate.refresh()
                centerItemInView(mParamsRecycleView1, i)
                centerItemInView(mParamsRecycleView2, 0)
            }
        })
        mAdapter2 = ExchangeMarketParamsAdapter2(currencyPairLists[0])
        mParamsRecycleView2!!.adapter = mAdapter2
        mAdapter2!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                if (refreshDelegate.isRefreshing()) {
                    return
                }
                presenter!!.loadPairs()
                // Only the currency position changes here. The exchange position and its currency
                // row stay as they are.
                mAdapter2!!.selectedPosition = i
                mAdapter2!!.notifyDataSetChanged()
                refreshDelegate.refresh()
                centerItemInView(mParamsRecycleView2, i)
            }
        })

        // Both market clients are initialised before the first loadPairs call below.
        MarketConnectionHolder.initClient()
        MarketConnectionHolder.initHttpsClient()
        // 加载交易对列表数据
        presenter!!.loadPairs()
    }

    override fun createPresenter(): ExchangePresenter {
        return ExchangeMarketListPresenter()
    }

    /**
     * Stops the refresh spinner and re-enables paging, just as a successful load does, then shows
     * the error text.
     */
    override fun onLoadError(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends rather than replaces. With hasMore false, loadMoreEnd stops the adapter from asking
     * for further pages.
     */
    override fun showPairs(hasMore: Boolean, newData: MutableList<JGZPairMarketListResponse.JGZPairMarketListEntity>) {
        mAdapter.addData(newData)
        if (hasMore) mAdapter.loadMoreComplete()
        else mAdapter.loadMoreEnd()
    }

    /**
     * The presenter calls this when new pairs arrived.
     */
    override fun showContent() {
        super.showContent()
        onLoadFinished()
    }

    /**
     * Ends the pull-to-refresh, allows paging again and redraws the whole list.
     */
    override fun onLoadFinished() {
        // 刷新结束
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        // 刷新列表数据
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a new empty view on each call and uses the default text when hint is empty. Tapping
     * the empty view starts a refresh again.
     */
    override fun showError(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        emptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                refreshDelegate.refresh()
            }
        })
        mAdapter.setEmptyView(emptyView)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.search_tv -> {
                // 搜索
                val b = Bundle()
                b.putInt("searchType", 0)
                ARouter.getInstance().build("/search/SearchActivity").with(b).navigation()
            }
            // The mining page opens only after the runIfLoggedIn callback and then the
            // runIfVerified callback have both run.
            R.id.right_enter_iv -> {
                UserSession.instance.runIfLoggedIn {
                    UserSession.instance.runIfVerified(context) {
                        AppRouter.openWebUrl(WebUrls.miningUrl())
                    }
                }
            }
        }
    }

    /**
     * Removing both messages stops the self-rescheduling loops, so no poll or reload runs after
     * the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        mHandler.removeMessages(1000)
        mHandler.removeMessages(2000)
    }

    override fun getSymbol(): String {
        // Returns the selected exchange id, not a trading-pair symbol.
        return exchangeIds[mAdapter1.selectedPosition]
    }

    /**
     * Removing any pending 1000 first keeps a single ten-second poll chain when lazy loading runs
     * more than once.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        refreshDelegate.refresh()
        mHandler.removeMessages(1000)
        mHandler.sendEmptyMessageDelayed(1000, 1000 * 10L)
        mHandler.sendEmptyMessageDelayed(2000, 60 * 1000 * 15L)
    }

    /**
     * Scrolls so the tapped item lands near the middle of the visible range. With items 2 to 6
     * fully visible, visibleCount is 4 and half of it is 2. Position 5 is greater than 4, so the
     * target is 7, clamped to count - 1. Position 3 is not, so the target is 1. The clamp to count
     * - 1 and then to 0 keeps the target inside the list. With no fully visible item, both lookups
     * return the same value, so visibleCount is 0 and the target is the position itself.
     */
    private fun centerItemInView(recyclerView: RecyclerView?, position: Int) {
        if (recyclerView == null || recyclerView.adapter == null) {
            return
        }
        val count: Int
        count = if (recyclerView.adapter != null) recyclerView.adapter!!.itemCount else 0
        val firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        val visibleCount = lastVisiblePosition - firstVisiblePosition
        var scrollToPositionEnd = position
        if (position > firstVisiblePosition + visibleCount / 2) {
            scrollToPositionEnd = position + visibleCount / 2
        } else {
            scrollToPositionEnd = position - visibleCount / 2
        }

        if (scrollToPositionEnd > count - 1) {
            scrollToPositionEnd = count - 1
        }
        if (scrollToPositionEnd < 0) {
            scrollToPositionEnd = 0
        }
        recyclerView.smoothScrollToPosition(scrollToPositionEnd)
    }

    override fun showEmpty() {
        // Only redraws the list. No empty view is set here.
        mAdapter.notifyDataSetChanged()
    }

    override fun onDataChanged() {
        // Skips the update when the view is not created or the fragment is paused or hidden. At
        // the top, it refreshes at once unless a refresh is already running. Otherwise it first
        // scrolls to the top.
        if (viewCreated && resumed && userVisible) {
            val linearLayoutManager = mRecycleView.layoutManager as LinearLayoutManager
            val visiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            if (visiblePosition == 0) {
                if (refreshDelegate.isRefreshing()) {
                    return
                }
                refreshDelegate.refresh()
            } else {
                // The listener refreshes only if the first item is fully visible once scrolling
                // stops. If the user scrolls away first, nothing is refreshed.
                mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // The listener removes itself once scrolling stops, so it
                            // triggers at most once.
                            mRecycleView.removeOnScrollListener(this)
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                                if (visiblePosition == 0) {
                                    if (refreshDelegate.isRefreshing()) {
                                        return
                                    }
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                })
                // This scroll to the top is what later brings the listener above to an idle state
                // at position 0.
                mRecycleView.smoothScrollToPosition(0)
            }
        }
    }
}

/*
 * Hosts a paginated market list with pull-to-refresh, load-more, a CNY/USD price-unit toggle, a
 * tip popup and periodic background refreshes. setupImmersive builds the views, wires the adapter
 * to the presenter's data and registers with the event bus. The presenter then reports back
 * through the MarketListView callbacks (showMarketList, finishRefresh, loadError and the rest),
 * which drive the adapter's load-more state and the refresh layout. After onLazyLoad, a
 * main-thread handler reloads the visible rows every 10 seconds and calls cancelLoading every 15
 * minutes; onDetach stops both timers and unregisters from the event bus.
 */
package com.dorvirex.market.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.BaseMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.refresh.RefreshDelegateImpl
import com.lib.base.common.MessageUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.LogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZMarketListResponse
import com.dorvirex.data.DataObserver
import com.dorvirex.data.event.FirstCnyEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.R
import com.dorvirex.market.presenter.MarketListPresenter
import com.dorvirex.market.ui.detail.MarketDetailActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Market Fragment.
 */
@Route(path = "/market/MarketFragment")
class MarketFragment : BaseMvpFragment<MarketListView, BaseMarketListPresenter>(), MarketListView, View.OnClickListener,
    DataObserver {

    private lateinit var loadingLayout: View
    private lateinit var rightIv: AppCompatImageView
    private lateinit var priceUnitTv: AppCompatTextView
    private lateinit var refreshDelegate: RefreshDelegateImpl
    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: MarketAdapter
    /**
     * Runs on the main looper, so its messages can touch views directly; message 1000 drives the
     * 10-second visible-range reload and 2000 the 15-minute cycle.
     */
    private val refreshHandler = RefreshHandler()
    /**
     * Holds the scroll listener that onDataChanged adds, so a later call can remove it before
     * adding a new one.
     */
    private var scrollTopListener: RecyclerView.OnScrollListener? = null

    // MParent ---------------------------------------------------------------------------------------------------------

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // Registration happens here and the matching unregister is in onDetach, so firstCnyEvent
        // receives events only between those two calls.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.module_market_fragment_market)
        val themeUrl = AppCacheManager.getInstance().launcherConfig.theme_img_url
        // The status-bar top padding is added only when a theme image URL is configured.
        if (!themeUrl.isNullOrEmpty()) {
            viewControl.padTopForStatusBar(findViewById<View>(R.id.root_view))
        }
        val searchLayout = findViewById<View>(R.id.search_layout)
        searchLayout.visibility = View.GONE
        val searchTv2 = findViewById<AppCompatTextView>(R.id.search_tv2)
        searchTv2.text = resources.getString(R.string.module_market_app_name)
        searchTv2.visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.right_enter_iv).setOnClickListener(this@MarketFragment)
        findViewById<AppCompatImageView>(R.id.tip_iv).setOnClickListener(this@MarketFragment)
        loadingLayout = findViewById(R.id.loading_layout)
        rightIv = findViewById(R.id.right_enter_iv)
        priceUnitTv = findViewById(R.id.price_unit_tv)
        // initRecycleView must run before setupAdapter, because setupAdapter reads refreshDelegate
        // and recycleView, which are lateinit and assigned there.
        initRecycleView()
        setupAdapter()
        MarketConnectionHolder.initClient()
        presenter.cancelLoading()
        // isFirst true means CNY pricing and false means USD; the icon and header chosen here must
        // stay in step with the toggle in onClick.
        if (AppCacheManager.getInstance().isFirst) {
            rightIv.setImageResource(R.drawable.ic_show_cny)
            priceUnitTv.text = "最新价（CNY）"
        } else {
            rightIv.setImageResource(R.drawable.ic_show_usd)
            priceUnitTv.text = "最新价（USD）"
        }
        showLoadingView()
    }

    private fun setupAdapter() {
        // The adapter is built on presenter.data, and finishRefresh and showLoading only call
        // notifyDataSetChanged without passing a new list.
        adapter = MarketAdapter(presenter.data)
        recycleView.adapter = adapter

        //ItemClick
        setOnDebounceItemClickListener(adapter, object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val entity = this@MarketFragment.adapter.getItem(position)
                // Only rows with isHaveData open the detail screen, which receives symbol,
                // currencyName and rank in the bundle; other rows show a toast and do nothing
                // else.
                if (entity != null && entity.isHaveData) {
                    val bundle = Bundle()
                    bundle.putString("symbol", entity.symbol)
                    bundle.putString("currencyName", entity.currencyName)
                    bundle.putInt("rank", entity.rank)
                    navigateWithBundle(MarketDetailActivity::class.java, bundle)
                } else {
                    MessageUtils.showToast("暂不支持查看~")
                }
            }
        })

        //SmartRefreshLayout
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a pull refresh runs, so the two requests cannot
                // overlap; showLoading and showMessage12 switch it back on.
                this@MarketFragment.adapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        })
        //加载更多
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        val loadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadNextPage()
            }
        }
        // Passing recycleView lets the adapter decide from that list's scroll position when to
        // call onLoadMoreRequested, which asks the presenter for the next page.
        adapter.setOnLoadMoreListener(loadMoreListener, recycleView)

        //子控件点击事件
        adapter.setOnItemChildClickListener(
            object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    val entity = this@MarketFragment.adapter.getItem(position)
                    if (entity == null || view == null) {
                        return
                    }
                    when (view.id) {
                    }
                }
            }
        )
    }

    private fun initRecycleView() {
        // Throws if the fragment is not attached to a context at this point.
        val mContext = context!!
        //SmartRefreshLayout
        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refresh_layout)
        //SmartRefreshLayout
        refreshDelegate = RefreshDelegateImpl(mContext, refreshLayout)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = linearLayoutManager
    }

    private fun showTipPopup(anchorView: View?) {
        val popContentView = layoutInflater.inflate(R.layout.module_market_tip_pop, null)
        val tip = popContentView.findViewById<AppCompatTextView>(R.id.toast_tv)
        tip.text = "以场外USDT实时价格计价\n即现在以多少法币价格买入\n1个单位的数字货币价格"
        val popWindow = PopupWindow(popContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popWindow.isOutsideTouchable = true
        // Measuring with two zero (unspecified) specs gives the content its wrap-content size,
        // which is needed before showing because the x offset depends on measuredWidth.
        popWindow.contentView.measure(0, 0)
        // The popup is shifted left so that its right edge ends 26dp past the anchor's left edge;
        // for example, a 300px-wide popup at density 3 gets an x offset of -(300 - 78) = -222px.
        popWindow.showAsDropDown(
                anchorView, // 要显示的中心View
                -(popWindow.contentView.measuredWidth - DensityUtils.dp2px(
                    context,
                    26f
                )),  // 偏移位置 X值  px单位
                0 // Y偏移值
            )
        // Tapping anywhere on the popup content closes it; the popup also closes on a touch
        // outside it, since isOutsideTouchable is set.
        popContentView.setOnClickListener(DismissPopupListener(popWindow))
    }

    override fun createPresenter(): BaseMarketListPresenter {
        return MarketListPresenter()
    }

    /**
     * Ends the pull-refresh animation and redraws rows from the adapter's current list.
     */
    override fun finishRefresh() {
        refreshDelegate.finishRefresh()
        adapter.notifyDataSetChanged()
    }

    /**
     * Error path for a refresh: stops the spinner and turns load-more back on before showing the
     * message.
     */
    override fun showMessage12(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Despite its name, this ends a refresh: it stops the spinner, turns load-more back on and
     * redraws the rows.
     */
    override fun showLoading() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showLoadingView() {
        immersiveHelper.showLoading(refreshDelegate.getContentView(), loadingLayout)
    }

    override fun showContent() {
        immersiveHelper.showContentView(refreshDelegate.getContentView(), loadingLayout)
    }

    /**
     * The empty view shown here falls back to a default text when hint is null or empty; tapping
     * it starts a new refresh through refreshDelegate.
     */
    override fun showCurrency(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        emptyView.findViewById<AppCompatImageView>(R.id.empty_iv).setImageResource(R.drawable.ic_no_data)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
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
        adapter.setEmptyView(emptyView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstCnyEvent(event: FirstCnyEvent) {
        // Only the header text is updated here, and notifyDataSetChanged lets the rows redraw in
        // the newly selected currency.
        if (AppCacheManager.getInstance().isFirst) {
            priceUnitTv.text = "最新价（CNY）"
        } else {
            priceUnitTv.text = "最新价（USD）"
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * loadMoreFail lets the footer offer a retry, so the same page can be requested again.
     */
    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * Appends newData to the list; hasMore false calls loadMoreEnd, which stops further
     * onLoadMoreRequested calls until load-more is turned back on.
     */
    override fun showMarketList(hasMore: Boolean, newData: List<JGZMarketListResponse.JGZMarketListEntity>) {
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    // MChilds[onClick]-------------------------------------------------------------------------------------------------

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_enter_iv -> {
                // Flips the stored currency flag. For example, if isFirst was true (CNY), it
                // becomes false, and the header and icon switch to USD.
                val nowIsCny =  !AppCacheManager.getInstance().isFirst
                AppCacheManager.getInstance().isFirst = nowIsCny
                if(nowIsCny) {
                    //切换CNY-刷新列表
                    priceUnitTv.text = "最新价（CNY）"
                    rightIv.setImageResource(R.drawable.ic_show_cny)
                } else {
                    //切换USD-刷新列表
                    priceUnitTv.text = "最新价（USD）"
                    rightIv.setImageResource(R.drawable.ic_show_usd)
                }
                adapter.notifyDataSetChanged()
            }
            R.id.tip_iv -> {
                showTipPopup(v)
            }
        }
    }

    // MOverride[Methods]-----------------------------------------------------------------------------------------------

    override fun onDetach() {
        super.onDetach()

        EventBusHelper.unregister(this)
        // Removes the pending 1000 and 2000 messages, because each handler pass schedules the next
        // one and the chain would otherwise keep running after detach.
        refreshHandler.removeMessages(1000)
        refreshHandler.removeMessages(2000)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first data request and both timers start only on lazy load, not in setupImmersive.
        presenter.refresh()
        // Removing any pending 1000 message first keeps a second call from starting a second
        // 10-second chain.
        refreshHandler.removeMessages(1000)
        refreshHandler.sendEmptyMessageDelayed(1000, 10000)
        refreshHandler.sendEmptyMessageDelayed(2000, 60*15*1000L)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // recycleView is read only after lazy load has happened.
        if (lazyLoaded) {
            if (isVisibleToUser) {
                LogUtil.log("test","MarketFragment在当前activity可见")
            } else {
                LogUtil.log("test","MarketFragment在当前activity不可见")
                val mLayoutManager = recycleView.layoutManager as LinearLayoutManager
                mLayoutManager.findLastCompletelyVisibleItemPosition().let {
                    val item = adapter.getItem(it) as JGZMarketListResponse.JGZMarketListEntity?
                }

            }
        }
    }

    private inner class RefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                1000 -> {//列表刷新-每10秒刷新一次可见项
                    // The visible-range reload runs only while the fragment is resumed and
                    // visible, but the next tick is scheduled in every case, so the timer keeps
                    // going while hidden.
                    if (resumed && userVisible) {
                        val mLayoutManager = recycleView.layoutManager as LinearLayoutManager
                        // Reloads only the rows from the first to the last visible position, for
                        // example positions 3 to 11, rather than the whole list.
                        presenter.loadPageRange(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition())
                    }
                    sendEmptyMessageDelayed(1000, 10000)
                }
                2000 -> {  //每15分钟一次
                    presenter.cancelLoading()
                    // Reschedules itself, so cancelLoading runs every 15 minutes until onDetach
                    // removes the message.
                    sendEmptyMessageDelayed(2000, 15 * 60 * 1000L)
                }
            }
        }
    }

    private class DismissPopupListener(private val popupWindow: PopupWindow) : View.OnClickListener {
        override fun onClick(v: View?) {
            popupWindow.dismiss()
        }
    }

    // MObserver--------------------------------------------------------------------------------------------------------

    override fun onDataChanged() {
        // Runs only while the view exists and the fragment is resumed and visible; a change that
        // arrives at any other time is dropped and does not trigger a refresh.
        if (viewCreated && resumed && userVisible) {
            val mLayoutManager = recycleView.layoutManager as LinearLayoutManager
            // If the first row is already fully visible, the refresh starts at once; otherwise the
            // list first scrolls back to the top.
            if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                refreshDelegate.refresh()
            } else {
                // 先滚动到顶部，停止后再刷新
                scrollTopListener?.let { recycleView.removeOnScrollListener(it) }
                val listener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            // If the user drags during the automatic scroll, the listener removes
                            // itself and the pending refresh is abandoned.
                            RecyclerView.SCROLL_STATE_DRAGGING -> recycleView.removeOnScrollListener(this)
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                val mLayoutManager = recyclerView.layoutManager
                                // When scrolling stops with row 0 fully visible, the listener
                                // removes itself so it fires only once, then triggers the refresh.
                                if (mLayoutManager is LinearLayoutManager && mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                    recycleView.removeOnScrollListener(this)
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }
                scrollTopListener = listener
                recycleView.addOnScrollListener(listener)
                recycleView.smoothScrollToPosition(0)
            }

        }
    }
}

/*
 * Runs a trading pair's detail screen. attachView connects four view-model LiveData streams to
 * view callbacks, and the override methods send the requests whose replies come back through those
 * streams. History pages are converted to d_2 objects and put at the front of klineList.
 * lastTimestamp keeps the a of the earliest item so a non-refresh call can page further back.
 * Single updates from pairKlineLiveData or the observeKLine callback go through updateLastKline,
 * which replaces or appends the last point. isRefreshing stays true while a history page is
 * loading, and live updates are dropped until that page arrives or fails.
 */
package com.dorvirex.market.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.github.fujianlian.klinechart.d_2
import com.lib.base.common.LoadingResponseObserver
import com.lib.base.util.LogUtil
import com.dorvirex.api.module.market.entity.JGZKLineResponse.JGZKLineEntity
import com.dorvirex.api.module.market.entity.JGZLastPairDetailResponse.JGZLastPairDetailEntity
import com.dorvirex.api.module.market.entity.JGZPairCandlesticksResponse.JGZPairCandlesticksEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.market.model.PairMarketDetailViewModel
import com.dorvirex.market.ui.detail.pair.detail.PairDetailPresenter
import com.dorvirex.market.ui.detail.pair.detail.PairDetailView

class PairMarketDetailPresenter : PairDetailPresenter() {

    private lateinit var mViewModel: PairMarketDetailViewModel

    private var isRefreshing = false
    /**
     * Holds the accumulated chart points. History pages are inserted at index 0 and live updates
     * touch only the end, so updateLastKline relies on the last element being the latest.
     */
    private val klineList = mutableListOf<d_2>()
    /**
     * Decimal string of the first converted item's a from the most recent non-empty page. While it
     * is empty, loadKLineData's non-refresh branch sends no request.
     */
    private var lastTimestamp = ""

    override fun attachView(mvpView: PairDetailView) {
        super.attachView(mvpView)
        // The view model comes from the activity's store, so every observer and request below uses
        // that activity's instance.
        mViewModel = ViewModelProviders.of(view!!.activity).get(PairMarketDetailViewModel::class.java)
        // 行情
        mViewModel.lastPairDetailLiveData.observe(view!!.activity, object : ResponseObserver<JGZLastPairDetailEntity>() {

            public override fun success(data: JGZLastPairDetailEntity) {
                view!!.showDetail(data)
            }

            public override fun error(code: Int, msg: String) {
                view!!.showMessage(msg)
            }
        })
        mViewModel.pairCandlesticksLiveData.observe(view!!.activity, object : LoadingResponseObserver<List<JGZPairCandlesticksEntity>>(view!!.activity) {

            public override fun success(data: List<JGZPairCandlesticksEntity>) {
                // Candlestick replies go to the view directly and are not stored in klineList, so
                // later live updates still compare against what klineList held before.
                view!!.showKLine(convertCandlesticks(data), true, true)
            }

            public override fun error(code: Int, msg: String) {
                view!!.hideLoading()
                view!!.showMessage(msg)
            }
        })
        // K线图
        mViewModel.klineLiveData.observe(view!!.activity, object : LoadingResponseObserver<List<JGZKLineEntity>>(view!!.activity) {

            public override fun success(data: List<JGZKLineEntity>) {
                isRefreshing = false
                // This is read before inserting, so it is true only for the first page after a
                // refresh; it is passed to showKLine along with whether this page was empty.
                val dataEmpty = klineList.isEmpty()
                // Older pages land in front of what is already there. convertKLines also moves
                // lastTimestamp to this page's first item as a side effect.
                klineList.addAll(0, convertKLines(data))
                view!!.showKLine(klineList, dataEmpty, data.isEmpty())
            }

            public override fun error(code: Int, msg: String) {
                isRefreshing = false
                view!!.hideLoading()
                view!!.showMessage(msg)
            }
        })
        // 加载最新K线
        mViewModel.pairKlineLiveData.observe(view!!.activity, object : ResponseObserver<List<JGZKLineEntity>>() {

            public override fun success(data: List<JGZKLineEntity>) {
                LogUtil.log("test", "最新K线:$data")
                // Only the final element of the reply is applied, and nothing is applied while a
                // history page is pending.
                if (!isRefreshing && !data.isEmpty()) {
                    updateLastKline(data[data.size - 1])
                }
            }

            public override fun error(code: Int, msg: String) {}
        })
    }

    override fun detachView() {
        if (view!!.isSubscribed) {
            mViewModel.cancelRequests()
        }
        super.detachView()
        // klineList is emptied after detaching, but lastTimestamp is not reset here.
        klineList.clear()
    }

    override fun startRefresh() {
        mViewModel.loadLastPairDetail(view!!.currency, view!!.symbol, "", "24h")
    }

    override fun subscribeSymbol(interval: String) {
        mViewModel.loadPairCandlesticks(view!!.currency, view!!.symbol, interval)
    }

    /**
     * Re-requests the pair detail, then branches on two view flags. If isCollected is true, it
     * starts a fresh history load, then either the observeKLine stream or a single loadPairKLine
     * fetch depending on isSubscribed. Otherwise it loads candlesticks for "10m".
     */
    override fun unsubscribe() {
        startRefresh()
        if (view!!.isCollected) {
            loadKLineData(view!!.period, true)
            if (view!!.isSubscribed) {
                stopRefresh()
                switchPeriod(view!!.period)
            } else
                loadDepth(view!!.period)
        } else {
            subscribeSymbol("10m")
        }
    }

    override fun stopRefresh() {
    }

    override fun loadKLineData(interval: String, refresh: Boolean) {
        if (refresh) {
            // Refresh drops existing points and the cursor before requesting 500 items, so the
            // next success sees an empty list and treats the reply as the first page.
            isRefreshing = true
            klineList.clear()
            lastTimestamp = ""
            mViewModel.loadKLine(view!!.currency, view!!.symbol, interval, "500", "")
        } else if (!TextUtils.isEmpty(lastTimestamp)) {
            isRefreshing = true

            mViewModel.loadKLine(view!!.currency, view!!.symbol, interval, "500", lastTimestamp)
        }
    }

    override fun switchPeriod(interval: String) {
        // The callback's data is posted to the UI thread before updateLastKline touches klineList
        // and the view.
        mViewModel.observeKLine(view!!.currency, view!!.symbol, "", interval) { data ->
            view!!.activity.runOnUiThread { updateLastKline(data) }
        }
    }

    override fun loadDepth(interval: String) {
        mViewModel.loadPairKLine(view!!.currency, view!!.symbol, interval, "")
    }

    /**
     * 转换K线数据
     */
    private fun convertKLines(list: List<JGZKLineEntity>): List<d_2> {
        val resultList = mutableListOf<d_2>()
        for (entity in list) {
            if (entity != null) {
                val kline = d_2()
                kline.e = entity.c  // 收盘
                kline.a = entity.t
                kline.c = entity.h  // 最高
                kline.d = entity.l  // 最低
                kline.b = entity.o  // 开盘
                kline.f = entity.oa
                kline.g = entity.pc
                kline.h = entity.a
                resultList.add(kline)
            }
        }
        // 记录最早一条的时间，用于加载更早的数据
        if (resultList.size > 0)
            // Example: a page whose first item has a of 1700 sets lastTimestamp to "1700"; an
            // empty page leaves the previous cursor as it was.
            lastTimestamp = resultList[0].a.toString() + ""
        return resultList
    }

    /**
     * 转换币对蜡烛图数据
     */
    private fun convertCandlesticks(list: List<JGZPairCandlesticksEntity>): List<d_2> {
        // Each candlestick's c is copied into e, c, d and b, and its v into f; g and h are not
        // assigned here.
        val resultList = mutableListOf<d_2>()
        for (entity in list) {
            val kline = d_2()
            kline.e = entity.c
            kline.a = entity.t
            kline.c = entity.c
            kline.d = entity.c
            kline.b = entity.c
            kline.f = entity.v
            resultList.add(kline)
        }
        return resultList
    }

    /**
     * Builds the d_2 the same way convertKLines does but never changes lastTimestamp, so live
     * updates do not move the paging cursor.
     */
    fun updateLastKline(entity: JGZKLineEntity) {
        if (!isRefreshing && view != null) {
            val kline = d_2()
            kline.e = entity.c
            kline.a = entity.t
            kline.c = entity.h
            kline.d = entity.l
            kline.b = entity.o
            kline.f = entity.oa
            kline.g = entity.pc
            kline.h = entity.a
            val size = klineList.size
            if (size > 0) {
                // An update for the last point's t whose c equals that point's e is dropped.
                // Otherwise, with the last a at 1000: t 1000 replaces that point, t 1060 is
                // appended, and t 940 is ignored.
                if (entity.t == klineList[size - 1].a && entity.c == klineList[size - 1].e) {
                    // 收盘价未变化，不更新
                } else if (entity.t == klineList[size - 1].a) {
                    klineList[size - 1] = kline
                    view?.showKLine(klineList, false, false)
                } else if (entity.t >= klineList[size - 1].a) {
                    klineList.add(kline)
                    view?.showKLine(klineList, false, false)
                }
            } else {
                // An empty list takes the update as its first point, whatever its t.
                klineList.add(kline)
                view?.showKLine(klineList, false, false)
            }
        }
    }
}

/*
 * Drives a market detail screen with a 24-hour summary for the symbol and candlestick data for a
 * chart, both requested through a view model scoped to the activity. attachView must run first to
 * get the view model and register both observers. Candlestick results are turned into d_2 objects
 * and passed to the view together with two true flags. Summary failures produce a message only
 * once for each presenter instance.
 */
package com.dorvirex.market.presenter

import androidx.lifecycle.ViewModelProviders
import com.github.fujianlian.klinechart.d_2
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.market.entity.JGZCandlesticksResponse
import com.dorvirex.api.module.market.entity.JGZLastDetailResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.market.model.MarketDetailViewModel
import com.dorvirex.market.ui.detail.AbstractMarketDetailPresenter
import com.dorvirex.market.ui.detail.MarketDetailView

class MarketDetailPresenter : AbstractMarketDetailPresenter() {

    private val candles: MutableList<d_2> = mutableListOf()
    private lateinit var viewModel: MarketDetailViewModel

    override fun startTimer() {
        viewModel.loadLastDetail(view.symbol, "24h")
    }

    /**
     * Despite the name, this only sends requests: it reloads the 24h summary through startTimer
     * and asks for candlesticks of type "1d".
     */
    override fun stopTimer() {
        startTimer()
        loadDetail("1d")
    }

    /**
     * It starts true and the shown code never sets it back to true, so after the first summary
     * failure later failures are not shown.
     */
    private var canShowError = true
    override fun attachView(view: MarketDetailView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.activity).get(MarketDetailViewModel::class.java)
        viewModel.lastDetailLiveData.observe(view.activity,
            object : ResponseObserver<JGZLastDetailResponse.JGZLastDetailEntity>() {
                override fun success(data: JGZLastDetailResponse.JGZLastDetailEntity) {
                    view.showDetail(data)
                }

                override fun error(code: Int, msg: String) {
                    // Only the first failure is reported
                    if (canShowError) {
                        view.showMessage(msg)
                        canShowError = false
                    }
                }
            })
        // The loading observer is built with the activity, and its error path hides loading itself
        // before showing the message.
        viewModel.candlesticksLiveData.observe(view.activity,
            object :
                LoadingResponseObserver<List<JGZCandlesticksResponse.JGZCandlesticksEntity>>(view.activity) {
                override fun success(data: List<JGZCandlesticksResponse.JGZCandlesticksEntity>) {
                    view.showKLine(convertCandles(data), true, true)
                }

                override fun error(code: Int, msg: String) {
                    view.hideLoading()
                    view.showMessage(msg)
                }
            })
    }

    /**
     * The type string goes straight to the request, with "usd" as the fixed last argument.
     */
    override fun loadDetail(type: String) {
        viewModel.loadCandlesticks(type, view.symbol, "usd")
    }

    /**
     * Each entity becomes one new d_2. Fields e, c, d and b all take it.c, a takes it.t and f
     * takes it.v, and the input order is kept.
     */
    private fun convertCandles(list: List<JGZCandlesticksResponse.JGZCandlesticksEntity>): List<d_2> {
        val temp = mutableListOf<d_2>()
        list.forEach {
            val candle = d_2()
            candle.e = it.c
            candle.a = it.t
            candle.c = it.c
            candle.d = it.c
            candle.b = it.c
            candle.f = it.v
            temp.add(candle)
        }
        return temp
    }

    /**
     * Outstanding requests are cancelled before detaching, so their results do not reach the view
     * after it is detached.
     */
    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        candles.clear()
    }

}

/*
 * Requests an order book through PairDelegationViewModel and turns its bids and asks into lists of
 * `a` for the view's showDepth, tagging bids 0 and asks 1. attachView must run before
 * loadDelegation so that the view model and observer exist. Errors with code 1 are never shown,
 * and any other error shows a message only once, since errorToastEnabled is never set back to
 * true.
 */
package com.dorvirex.market.presenter

import androidx.lifecycle.ViewModelProviders
import com.github.fujianlian.klinechart.depth.a
import com.dorvirex.api.module.market.entity.JGZOrderBookResponse.JGZOrderBookEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.market.model.PairDelegationViewModel
import com.dorvirex.market.ui.detail.pair.detail.delegation.AbstractPairDelegationPresenter
import com.dorvirex.market.ui.detail.pair.detail.delegation.PairDelegationView

import java.util.ArrayList

class PairDelegationPresenter : AbstractPairDelegationPresenter() {
    private lateinit var viewModel: PairDelegationViewModel
    private var errorToastEnabled = true

    override fun detachView() {
        // Pending requests are cancelled before the base class detaches the view.
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun loadDelegation(exchange: String, currencyPair: String) {
        viewModel.loadOrderBook(exchange, currencyPair, "")
    }

    /**
     * Each inner list must hold at least two numbers; its first two values and the type build one
     * `a`, and the input order is kept.
     */
    private fun toDepthEntries(list: List<List<Double>>, type: Int): List<a> {
        val array = ArrayList<a>()
        list.forEach {
            array.add(a(it[0], it[1], type))
        }
        return array
    }

    override fun attachView(view: PairDelegationView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.activity).get(PairDelegationViewModel::class.java)
        viewModel.orderBookLiveData.observe(view.activity, object : ResponseObserver<JGZOrderBookEntity>() {
            override fun success(data: JGZOrderBookEntity) {
                this@PairDelegationPresenter.view.showDepth(toDepthEntries(data.bids, 0), toDepthEntries(data.asks, 1))
            }

            override fun error(code: Int, msg: String) {
                if (errorToastEnabled && code != 1) {
                    this@PairDelegationPresenter.view.showMessage(msg)
                    errorToastEnabled=false
                }
            }
        })
    }
}

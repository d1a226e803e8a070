/*
 * Supplies the latest trades for a pair to the transaction view. attachView observes the view
 * model's trades stream and creates mList. loadTrades requests trades for an exchange and currency
 * pair. Each success replaces mList's contents before refreshTrades is called, and errors reach
 * the view only while showError is true.
 */
package com.dorvirex.market.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.market.entity.JGZCurrentTradesResponse.JGZCurrentTradesEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.market.model.PairTransactionViewModel
import com.dorvirex.market.ui.detail.pair.detail.transaction.AbstractPairTransactionPresenter
import com.dorvirex.market.ui.detail.pair.detail.transaction.PairTransactionView

class PairTransactionPresenter : AbstractPairTransactionPresenter() {

    private lateinit var mViewModel : PairTransactionViewModel

    private var showError = true

    private lateinit var mList: MutableList<JGZCurrentTradesEntity>

    override fun attachView(mvpView: PairTransactionView) {
        super.attachView(mvpView)
        mViewModel = ViewModelProviders.of(view!!.activity).get(PairTransactionViewModel::class.java)
        mViewModel.currentTradesLiveData.observe(view!!.activity, object : ResponseObserver<List<JGZCurrentTradesEntity>>() {

            public override fun success(data: List<JGZCurrentTradesEntity>) {
                // Clearing then adding keeps the same list object that getTrades returns, so the
                // view reads the new trades through it.
                mList.clear()
                mList.addAll(data)
                view!!.refreshTrades()
            }

            public override fun error(code: Int, msg: String) {
                if (showError) {
                    view!!.showMessage(msg)
                    view!!.showError("")
                }
            }
        })
        // The observer's success uses mList, so it must be assigned before the first reply
        // arrives.
        mList = ArrayList()
    }

    override fun detachView() {
        // Pending requests are cancelled before the view is released; mList keeps its contents.
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun getTrades() : List<JGZCurrentTradesEntity> {
        return mList
    }

    override fun loadTrades(exchange: String, currencyPair: String) {
        // 加载最新成交数据
        mViewModel.loadCurrentTrades(exchange, currencyPair, "")
    }
}

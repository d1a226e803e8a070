/*
 * Keeps the pair market list for a fragment. attachView subscribes to the view model's list stream
 * and creates mList, and loadMorePairs sends the fetch whose reply arrives there. The first
 * non-empty reply fills mList; later ones are merged position by position in applyListChanges,
 * which records each matched row's price direction in isIncrease. getPairs returns mList itself,
 * so the view reads these changes after notifyListChanged.
 */
package com.dorvirex.market.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse.JGZPairMarketListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.market.model.PairMarketViewModel
import com.dorvirex.market.ui.detail.pair.PairMarketPresenter
import com.dorvirex.market.ui.detail.pair.PairMarketView

class PairMarketListPresenter : PairMarketPresenter() {

    private lateinit var mViewModel: PairMarketViewModel

    /**
     * The observer reads this list, so it must exist before the first reply reaches success.
     */
    private lateinit var mList: MutableList<JGZPairMarketListEntity>

    override fun attachView(mvpView: PairMarketView) {
        super.attachView(mvpView)
        mViewModel = ViewModelProviders.of(view!!.fragment).get(PairMarketViewModel::class.java)
        mViewModel.pairMarketListLiveData.observe(view!!.fragment, object : ResponseObserver<List<JGZPairMarketListEntity>>() {

            public override fun success(data: List<JGZPairMarketListEntity>) {
                if (!data.isEmpty()) {
                    if (!mList.isEmpty()) {
                        applyListChanges(data)
                    } else
                        mList.addAll(data)
                    view!!.notifyListChanged()
                    view!!.showPairs(false, emptyList())
                } else {
                    view!!.showLoadMessage("")
                    if (mList.isEmpty()) {
                        view!!.showTitle("")
                    }
                }
            }

            public override fun error(code: Int, msg: String) {
                view!!.showLoadMessage(msg)
                if (mList.isEmpty()) {
                    view!!.showTitle("加载失败，请稍后重试")
                }
            }
        })
        mList = ArrayList()
    }

    private fun applyListChanges(list: List<JGZPairMarketListEntity>) {
        val newList = mutableListOf<JGZPairMarketListEntity>()
        newList.addAll(list)
        // Only the overlapping prefix is compared, so extra new rows are not added and surplus old
        // rows stay. Example: 5 old and 7 new rows compare indices 0 to 4.
        val items = Math.min(mList.size, newList.size)
        var hasChanged = false
        for (i in 0 until items) {
            // A row is replaced only when exchangeId and currencyPair both match at the same
            // index; positions that do not match keep the old entity.
            if (mList[i].exchangeId == list[i].exchangeId && mList[i].currencyPair == list[i].currencyPair) {
                val oldPrice = mList[i].price.toDouble()
                val newPrice = list[i].price.toDouble()
                mList[i] = newList[i]
                // isIncrease is set on the new entity after it replaces the old one: 2 for a fall,
                // 1 for a rise, 0 for equal. For example, a price going from 1.5 to 1.4 gives 2.
                if (oldPrice > newPrice) {
                    // 跌
                    mList[i].isIncrease = 2
                    hasChanged = true
                } else if (oldPrice == newPrice) {
                    // 相等
                    mList[i].isIncrease = 0
                } else {
                    // 涨
                    mList[i].isIncrease = 1
                    hasChanged = true
                }
            }
        }
        if (hasChanged) {
            view!!.notifyListChanged()
        }
    }

    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
        mList.clear()
    }

    override fun refreshPairs() {

    }

    override fun loadMorePairs() {
        // The third argument is empty when the currency is "USDT" or "usdt" and "usdt" otherwise.
        mViewModel.loadPairMarkets(view!!.symbol, "", if (view!!.currency == "USDT" || view!!.currency == "usdt") "" else "usdt", "24h", "")
    }

    override fun getPairs(): List<JGZPairMarketListEntity> {
        return mList
    }
}

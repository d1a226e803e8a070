/*
 * Loads the pair market list for one exchange into a list held here, and separately fetches
 * exchange info whose text result is saved as rates in the app cache. attachView must run first to
 * bind both live-data observers to the view model and create the list. submitExchange starts a
 * pair request and can clear the list first. When data arrives it fills an empty list, or updates
 * a list that already has entries in place through mergeList. A failed exchange-info request calls
 * loadPairs again, and a success resets the retry count.
 */
package com.dorvirex.market.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.model.ExchangeMarketViewModel
import com.dorvirex.market.ui.exchange.ExchangePresenter
import com.dorvirex.market.ui.exchange.ExchangeView

class ExchangeMarketListPresenter : ExchangePresenter() {
    private lateinit var list: MutableList<JGZPairMarketListResponse.JGZPairMarketListEntity>
    private lateinit var viewModel: ExchangeMarketViewModel
    override fun attachView(view: ExchangeView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment).get(ExchangeMarketViewModel::class.java)
        viewModel.pairMarketsLiveData.observe(view.fragment,
            object : ResponseObserver<List<JGZPairMarketListResponse.JGZPairMarketListEntity>>() {
                override fun success(data: List<JGZPairMarketListResponse.JGZPairMarketListEntity>) {
                    if (data.isNotEmpty()) {
                        if (list.isNotEmpty()) {
                            mergeList(data)
                        } else {
                            list.addAll(data)
                        }
                        view.showContent()
                        view.showPairs(false, emptyList())
                    } else {
                        view.showContent()
                        view.showError("")
                    }
                }

                override fun error(code: Int, msg: String) {
                    // Errors are shown only when nothing is held, so a failed reload leaves the
                    // rows already shown in place.
                    if (list.isEmpty()) {
                        view.showErrorMessage(msg)
                        if (list.isEmpty()) {
                            view.showError("加载失败，请稍后重试")
                        }
                    }
                }
            })
        val data = viewModel.exchangeLiveData
        data.observe(view.fragment, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                // Retry up to three times in a row
                if (retryCount < 3) {
                    retryCount++
                    loadPairs()
                }
            }

            override fun success(data: String) {
                // A success resets the count, so a later run of failures gets three fresh retries.
                retryCount = 0
                AppCacheManager.getInstance().saveRates(data)
            }
        })
        list = mutableListOf()
    }

    override fun getPairs(): MutableList<JGZPairMarketListResponse.JGZPairMarketListEntity> {
        return list
    }

    override fun refreshPairs() {
    }

    /**
     * With refresh true the list is emptied first, so the result takes the addAll path instead of
     * merging into old rows.
     */
    override fun submitExchange(exchange: String, counterName: String, refresh: Boolean) {
        if (refresh) {
            list.clear()
            view.showEmpty()
        }
        viewModel.loadPairMarkets(exchange, "24h", "", counterName)
    }

    /**
     * Counts failures of the exchange-info request in a row and is read by its observer in
     * attachView.
     */
    private var retryCount = 0
    override fun loadPairs() {
        viewModel.loadExchangeInfo(view.symbol)
    }


    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
    }

    // Replaces entries of the same pair and marks the price move: 2 = fell, 1 = rose, 0 = unchanged
    private fun mergeList(list: List<JGZPairMarketListResponse.JGZPairMarketListEntity>) {
        val copyList = mutableListOf<JGZPairMarketListResponse.JGZPairMarketListEntity>()
        copyList.addAll(list)
        // Only positions below the smaller size are compared. With 5 held and 7 incoming, indices
        // 0 to 4 are checked and incoming entries 5 and 6 are not added.
        val minSize = this.list.size.coerceAtMost(copyList.size)
        var needUpdate = false
        for (i in 0 until minSize) {
            // Entries are matched by index, and one is replaced only when both exchangeId and
            // currencyPair agree at that same position.
            if (this.list[i].exchangeId == list[i].exchangeId) {
                if (this.list[i].currencyPair == list[i].currencyPair) {
                    val oldPrice = this.list[i].price.toDouble()
                    val newPrice = list[i].price.toDouble()
                    // The incoming entry takes the slot before its isIncrease is set, so an old
                    // price of 1.5 and a new one of 1.2 leave the new entry marked 2.
                    this.list[i] = copyList[i]
                    when {
                        oldPrice > newPrice -> {
                            this.list[i].isIncrease = 2
                        }
                        oldPrice == newPrice -> {
                            this.list[i].isIncrease = 0
                            // Skipping needUpdate means unchanged prices alone never trigger
                            // showContent.
                            continue
                        }
                        else -> {
                            this.list[i].isIncrease = 1
                        }
                    }
                    needUpdate = true
                }
            }
        }
        if (needUpdate) {
            view.showContent()
        }
    }
}

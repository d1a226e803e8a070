/*
 * Loads an order book for one exchange, currency pair and contract type into orderBookLiveData
 * through this ViewModel's own repository; construction also builds a MarketConnectionHolder that
 * is not kept.
 */
package com.dorvirex.market.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.TLCJMarketRepository
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZOrderBookResponse
import com.dorvirex.api.net.ResponseResource

class PairDelegationViewModel(application: Application) : AndroidViewModel(application) {

    init {
        MarketConnectionHolder()
    }

    private var repository = TLCJMarketRepository()
    val orderBookLiveData = MutableLiveData<ResponseResource<JGZOrderBookResponse.JGZOrderBookEntity>>()

    fun loadOrderBook(exchange: String, currencyPair: String, contractType: String) {
        repository.getOrderBook(orderBookLiveData, exchange, currencyPair, contractType)
    }

    fun cancelRequests() {
        // Only this instance's repository is unsubscribed; other ViewModels' repositories are
        // separate objects.
        repository.unSubscribe()
    }
}

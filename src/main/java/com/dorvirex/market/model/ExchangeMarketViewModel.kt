/*
 * Feeds an exchange market screen two LiveData streams, exchange info and pair lists, by handing
 * each to this ViewModel's own repository; construction also builds a MarketConnectionHolder.
 */
package com.dorvirex.market.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.TLCJMarketRepository
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse
import com.dorvirex.api.net.ResponseResource

class ExchangeMarketViewModel(application: Application) : AndroidViewModel(application) {

    init {
        // The instance is not stored, so only its constructor's effects remain.
        MarketConnectionHolder()
    }

    private var repository = TLCJMarketRepository()
    val pairMarketsLiveData = MutableLiveData<ResponseResource<List<JGZPairMarketListResponse.JGZPairMarketListEntity>>>()
    val exchangeLiveData = MutableLiveData<ResponseResource<String>>()

    fun loadExchangeInfo(exchange: String) {
        repository.getExchangeRates(exchangeLiveData, exchange)
    }

    fun loadPairMarkets(exchange: String, period: String, keyword: String, counterName: String) {
        // Arguments are reordered for the repository: keyword goes first, and the last argument is
        // fixed as an empty string.
        repository.getPairMarketList(pairMarketsLiveData, keyword, exchange, counterName, period, "")
    }

    fun cancelRequests() {
        repository.unSubscribe()
    }
}

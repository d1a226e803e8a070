/*
 * Loads a pair market list filtered by currency name, exchange, counter name, period and coin type
 * into pairMarketListLiveData via this ViewModel's repository; construction also creates an unkept
 * MarketConnectionHolder.
 */
package com.dorvirex.market.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.TLCJMarketRepository
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse
import com.dorvirex.api.net.ResponseResource

class PairMarketViewModel(application: Application) : AndroidViewModel(application) {

    init {
        MarketConnectionHolder()
    }

    private var repository = TLCJMarketRepository()
    val pairMarketListLiveData = MutableLiveData<ResponseResource<List<JGZPairMarketListResponse.JGZPairMarketListEntity>>>()

    fun loadPairMarkets(
        currencyName: String,
        exchange: String,
        counterName: String,
        period: String,
        coinType: String
    ) {
        // The exchange screen's model calls the same repository method with a keyword first and an
        // empty final argument, where this one passes currencyName and coinType.
        repository.getPairMarketList(pairMarketListLiveData, currencyName, exchange, counterName, period, coinType)
    }

    fun cancelRequests() {
        repository.unSubscribe()
    }
}

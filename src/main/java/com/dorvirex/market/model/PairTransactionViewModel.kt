/*
 * Fetches current trades for an exchange, currency pair and contract type into
 * currentTradesLiveData through this ViewModel's own repository, which cancelRequests
 * unsubscribes; construction also creates a MarketConnectionHolder that is not kept.
 */
package com.dorvirex.market.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.TLCJMarketRepository
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZCurrentTradesResponse
import com.dorvirex.api.net.ResponseResource

class PairTransactionViewModel(application: Application) : AndroidViewModel(application) {

    init {
        MarketConnectionHolder()
    }

    private var repository = TLCJMarketRepository()
    val currentTradesLiveData = MutableLiveData<ResponseResource<List<JGZCurrentTradesResponse.JGZCurrentTradesEntity>>>()

    fun loadCurrentTrades(
        exchange: String,
        currencyPair: String,
        contractType: String
    ) {
        // The LiveData goes in first, followed by the three selectors in declaration order.
        repository.getCurrentTrades(currentTradesLiveData, exchange, currencyPair, contractType)
    }

    fun cancelRequests() {
        repository.unSubscribe()
    }
}

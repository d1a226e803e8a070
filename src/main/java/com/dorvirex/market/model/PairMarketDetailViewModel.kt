/*
 * Serves a currency pair's detail screen with four LiveData streams, latest pair detail, pair
 * candlesticks, history K-lines and pair K-lines, plus a callback-based K-line subscription. Each
 * load method passes its own LiveData to the shared repository, and cancelRequests calls that
 * repository's unSubscribe.
 */
package com.dorvirex.market.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.TLCJMarketRepository
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZKLineResponse
import com.dorvirex.api.module.market.entity.JGZLastPairDetailResponse
import com.dorvirex.api.module.market.entity.JGZPairCandlesticksResponse
import com.dorvirex.api.net.ResponseResource

class PairMarketDetailViewModel(application: Application) : AndroidViewModel(application) {

    init {
        // Constructed for side effects only; the reference is discarded.
        MarketConnectionHolder()
    }

    private var repository = TLCJMarketRepository()
    
    val lastPairDetailLiveData = MutableLiveData<ResponseResource<JGZLastPairDetailResponse.JGZLastPairDetailEntity>>()
    val pairCandlesticksLiveData = MutableLiveData<ResponseResource<List<JGZPairCandlesticksResponse.JGZPairCandlesticksEntity>>>()
    /**
     * klineLiveData and pairKlineLiveData hold the same entity type but are filled by different
     * repository calls, getHistoryKline and getKlines, so observers must pick the right one.
     */
    val klineLiveData = MutableLiveData<ResponseResource<List<JGZKLineResponse.JGZKLineEntity>>>()
    val pairKlineLiveData = MutableLiveData<ResponseResource<List<JGZKLineResponse.JGZKLineEntity>>>()

    fun loadKLine(
        exchange: String,
        currencyPair: String,
        interval: String,
        pageSize: String,
        endTime: String
    ) {
        // pageSize and endTime are strings, passed through unconverted; the caller formats them.
        repository.getHistoryKline(klineLiveData, exchange, currencyPair, interval, pageSize, endTime)
    }

    fun loadPairKLine(
        exchange: String,
        currencyPair: String,
        interval: String,
        contractType: String
    ) {
        repository.getKlines(pairKlineLiveData, exchange, currencyPair, interval, contractType)
    }

    fun loadLastPairDetail(
        exchange: String,
        currencyPair: String,
        contractType: String,
        type: String
    ) {
        repository.getLastPairDetail(lastPairDetailLiveData, exchange, currencyPair, contractType, type)
    }

    fun loadPairCandlesticks(
        exchange: String,
        currencyPair: String,
        interval: String
    ) {
        repository.getPairCandlesticks(pairCandlesticksLiveData, exchange, currencyPair, interval)
    }

    fun observeKLine(
        exchange: String,
        currencyPair: String,
        contractType: String,
        type: String,
        call: (JGZKLineResponse.JGZKLineEntity) -> Unit
    ) {
        // Delivers K-line entities straight to call instead of any LiveData, so no field here
        // reflects these updates.
        repository.subscribeLastKline(exchange, currencyPair, contractType, type, call)
    }

    fun cancelRequests() {
        repository.unSubscribe()
    }
}

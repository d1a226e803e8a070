/*
 * Supplies a single market's detail screen: candlestick data and the latest detail arrive in
 * separate LiveData fields, each handed to the repository by its load method, and cancelRequests
 * calls that repository's unSubscribe.
 */
package com.dorvirex.market.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.TLCJMarketRepository
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZCandlesticksResponse
import com.dorvirex.api.module.market.entity.JGZLastDetailResponse
import com.dorvirex.api.net.ResponseResource

class MarketDetailViewModel(application: Application) : AndroidViewModel(application) {

    init {
        // Built only for its constructor's effects; the instance is dropped.
        MarketConnectionHolder()
    }

    private var repository = TLCJMarketRepository()
    /**
     * Each field is written by exactly one load method below, so an observer can tell which
     * request a result belongs to.
     */
    val lastDetailLiveData = MutableLiveData<ResponseResource<JGZLastDetailResponse.JGZLastDetailEntity>>()
    val candlesticksLiveData = MutableLiveData<ResponseResource<List<JGZCandlesticksResponse.JGZCandlesticksEntity>>>()

    fun loadCandlesticks(type: String, currencyName: String, currency: String) {
        repository.getCandlesticks(candlesticksLiveData, type, currencyName, currency)
    }

    fun loadLastDetail(currencyName: String, period: String) {
        repository.getLastDetail(lastDetailLiveData, currencyName, period)
    }

    fun cancelRequests() {
        repository.unSubscribe()
    }
}

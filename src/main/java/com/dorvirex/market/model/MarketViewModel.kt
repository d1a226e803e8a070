/*
 * Drives the market list: loadMarketList and loadExchanges publish through LiveData fields handed
 * to the repository, while fetchMarketList skips LiveData and delivers to a caller's
 * ResponseObserver. All calls go through one repository instance that cancelRequests unsubscribes.
 */
package com.dorvirex.market.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.TLCJMarketRepository
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZMarketListResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

class MarketViewModel(application: Application) : AndroidViewModel(application) {

    init {
        MarketConnectionHolder()
    }

    private var repository = TLCJMarketRepository()
    val marketListLiveData = MutableLiveData<ResponseResource<JGZMarketListResponse.JGZMarketWrapListEntity>>()
    val exchangeLiveData = MutableLiveData<ResponseResource<String>>()

    fun loadExchanges() {
        // Unlike the exchange screen's model, no exchange is chosen here; an empty string is
        // passed.
        repository.getExchangeRates(exchangeLiveData, "")
    }

    fun loadMarketList(page: Int, pageSize: Int) {
        repository.getMarketList(marketListLiveData, page, pageSize)
    }

    fun cancelRequests() {
        repository.unSubscribe()
    }

    fun fetchMarketList(
        page: Int,
        pageSize: Int,
        observer: ResponseObserver<JGZMarketListResponse.JGZMarketWrapListEntity>
    ) {
        // No LiveData is passed, so marketListLiveData is not updated by this path.
        repository.getMarketListWithCallback(page, pageSize, observer)
    }

}

/*
 * Pages through BTC guessing history: loadHistory has the repository post each result into
 * historyLiveData, which the UI observes, and unsubscribe forwards to the repository's
 * unSubscribe.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.BTCGuessingRepository
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * description: 比特币竞猜模块历史竞猜ViewModel
 */
class BTCGuessingHistoryViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BTCGuessingRepository()

    val historyLiveData = MutableLiveData<ResponseResource<WrapPageData<BTCGuessingHomeEntity.GuessingData>>>()

    /**
     * Parameters arrive as pageSize, page, but the repository takes page first, so the order is
     * swapped here.
     */
    fun loadHistory(pageSize: Int, page: Int) {
        repository.getGuessingHistory(historyLiveData, page, pageSize)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

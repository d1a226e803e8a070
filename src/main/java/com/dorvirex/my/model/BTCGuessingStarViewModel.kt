/*
 * Loads pages of star traders for one guess: loadMagnates has the repository post each result to
 * magnatesLiveData for observers, and unsubscribe forwards to the same repository.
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
 * description: 比特币竞猜模块明星交易者ViewModel
 */
class BTCGuessingStarViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BTCGuessingRepository()

    val magnatesLiveData = MutableLiveData<ResponseResource<WrapPageData<BTCGuessingHomeEntity.MagnatesData>>>()

    /**
     * Arguments are reordered to the repository's page, pageSize, guess_id order.
     */
    fun loadMagnates(pageSize: Int, guess_id: String, page: Int) {
        repository.getStarList(magnatesLiveData, page, pageSize, guess_id)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

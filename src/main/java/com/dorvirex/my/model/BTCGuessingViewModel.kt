/*
 * Drives the BTC guessing screen with one repository and three LiveData outputs: home info, rule
 * text and the result of submitting a prediction. Each load method only starts a repository call
 * that posts into its own LiveData, and unsubscribe forwards to the shared repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.BTCGuessingRepository
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.api.net.ResponseResource

/**
 * description: 比特币竞猜的ViewModel
 */
class BTCGuessingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BTCGuessingRepository()

    val homeLiveData = MutableLiveData<ResponseResource<BTCGuessingHomeEntity>>()

    val actionLiveData = MutableLiveData<ResponseResource<String>>()

    val predictLiveData = MutableLiveData<ResponseResource<String>>()

    fun loadHome() {
        repository.getGuessingInfo(homeLiveData)
    }

    fun loadAction() {
        repository.getGuessingRule(actionLiveData)
    }

    /**
     * Both values pass through to the repository as strings, unchanged.
     */
    fun predict(guess_id: String, predict_usdt: String) {
        repository.guessing(predictLiveData, guess_id, predict_usdt)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

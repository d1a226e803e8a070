/*
 * Wraps one guessing repository and three LiveData fields: guessing info pages, the outcome of
 * placing a guess and the result of the call behind cancelGuess. Each method hands its LiveData to
 * one repository call; unsubscribe returns whatever that repository's unSubscribe returns.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.GuessingRepository
import com.dorvirex.api.module.my.entity.GuessingInfoEntity
import com.dorvirex.api.net.ResponseResource

class TLBCGuessingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: GuessingRepository = GuessingRepository()

    val guessingInfoLiveData = MutableLiveData<ResponseResource<GuessingInfoEntity>>()
    val guessResultLiveData = MutableLiveData<ResponseResource<String>>()
    val cancelLiveData = MutableLiveData<ResponseResource<String>>()

    fun loadGuessingInfo(page: Int, size: Int) {
        repository.getGuessingInfo(guessingInfoLiveData, page, size)
    }

    fun cancelGuess() {
        repository.getGuessingRule(cancelLiveData)
    }


    /**
     * Arguments are forwarded in the same order after the result LiveData; none are checked here.
     */
    fun placeGuess(_id: String, count: Int, period: Int, pay_token: String) {
        repository.guessingVote(guessResultLiveData, _id, count, period, pay_token)
    }

    fun unsubscribe() = repository.unSubscribe()

}

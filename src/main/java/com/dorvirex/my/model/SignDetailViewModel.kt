/*
 * Holds three LiveData fields for sign-in details, sign-in progress and the result of claiming a
 * progress reward, each filled by passing it to one call on a private repository. The view
 * observes the fields, then calls the load methods; unsubscribe goes to the same repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.SignDataEntity
import com.dorvirex.api.module.my.entity.SignProgressEntity
import com.dorvirex.api.net.ResponseResource

class SignDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: MyRepositoryV2 = MyRepositoryV2()
    val signDataLiveData = MutableLiveData<ResponseResource<SignDataEntity>>()
    val signProgressLiveData = MutableLiveData<ResponseResource<SignProgressEntity>>()
    val signResultLiveData = MutableLiveData<ResponseResource<String>>()


    fun loadSignData() {
        repository.dailyLoginDetail(signDataLiveData)
    }

    fun loadSignProgress() {
        repository.getDailyLoginProgress(signProgressLiveData)
    }

    fun unsubscribe(){
        repository.unSubscribe()
    }

    fun loadSignResult(index: Int) {
        repository.dailyLoginProgressReward(signResultLiveData, index)
    }

}

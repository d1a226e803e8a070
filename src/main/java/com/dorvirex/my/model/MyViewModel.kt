/*
 * Gives a screen one repository and five LiveData fields, each fed by its own load method, so the
 * view observes a field and then calls the matching load. requestBiz differs: its result goes to
 * the observer the caller passes in, not to a field, so only that caller sees it. unsubscribe is
 * passed to the shared repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.MyEnterWrapEntity
import com.dorvirex.api.module.my.entity.ShakeEventEntity
import com.dorvirex.api.module.my.entity.TaskWrapEntity
import com.dorvirex.api.module.user.entity.VipEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

class MyViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()
    val stringLiveData = MutableLiveData<ResponseResource<String>>()
    val taskLiveData = MutableLiveData<ResponseResource<TaskWrapEntity>>()
    val shakeLiveData = MutableLiveData<ResponseResource<ShakeEventEntity>>()
    val enterLiveData = MutableLiveData<ResponseResource<MyEnterWrapEntity>>()
    val vipLiveData = MutableLiveData<ResponseResource<VipEntity>>()

    fun loadStringData() {
        repository.dailyLogin(stringLiveData)
    }

    fun loadTask() {
        repository.getCalculateTask(taskLiveData)
    }

    fun loadEnter() {
        // The casts here and in requestBiz and loadVip change only the generic type; the same
        // object is passed on.
        repository.getMyEnterMenu(enterLiveData as MutableLiveData<ResponseResource<MyEnterWrapEntity?>>)
    }

    fun requestBiz(biz_id: String, observer: ResponseObserver<String>) {
        repository.getShakeReward(biz_id, observer as ResponseObserver<String?>)
    }

    fun loadVip() {
        repository.vipInfo(vipLiveData as MutableLiveData<ResponseResource<VipEntity?>>)
    }
    fun unsubscribe(){
        repository.unSubscribe()
    }

    fun loadShake() {
        repository.shakeEvent(shakeLiveData)
    }

}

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

/**
 * One repository backs every request below, so a single unsubscribe call goes through the same
 * repository used by all of them.
 */
class MyViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()
    private val stringLiveData = MutableLiveData<ResponseResource<String>>()
    private val taskLiveData = MutableLiveData<ResponseResource<TaskWrapEntity>>()
    private val shakeLiveData = MutableLiveData<ResponseResource<ShakeEventEntity>>()
    private val enterLiveData = MutableLiveData<ResponseResource<MyEnterWrapEntity>>()
    private val vipLiveData = MutableLiveData<ResponseResource<VipEntity>>()

    fun loadStringData() {
        repository.dailyLogin(stringLiveData)
    }

    fun loadTask() {
        repository.getCalculateTask(taskLiveData)
    }
    fun getTaskLiveData(): MutableLiveData<ResponseResource<TaskWrapEntity>> = taskLiveData
    fun getEnterLiveData() = enterLiveData
    fun getShakeLiveData(): MutableLiveData<ResponseResource<ShakeEventEntity>> = shakeLiveData
    fun getStringLiveData() = stringLiveData

    fun getVipLiveData() = vipLiveData

    fun loadEnter() {
        repository.getMyEnterMenu(enterLiveData)
    }

    /**
     * Unlike the load calls, the result goes to the caller's observer instead of a LiveData kept
     * here, so nothing retains it for later observers.
     */
    fun requestBiz(biz_id: String, observer: ResponseObserver<String>) {
        repository.getShakeReward(biz_id, observer)
    }

    fun loadVip() {
        repository.vipInfo(vipLiveData)
    }
    fun unsubscribe(){
        repository.unSubscribe()
    }

    fun loadShake() {
        repository.shakeEvent(shakeLiveData)
    }

}

/*
 * Sends invite-code and follow requests to a repository, all reporting into one private
 * attentionLiveData that the view reads through getAttentionLiveData.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.TaskRepositoryV2
import com.dorvirex.api.module.my.entity.TaskAttentionEntity
import com.dorvirex.api.net.ResponseResource

class TaskAttentionViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TaskRepositoryV2()
    private val attentionLiveData = MutableLiveData<ResponseResource<TaskAttentionEntity>>()

    fun getAttentionLiveData() = attentionLiveData

    fun loadAttention(code: String) {
        repository.addInviteCode(attentionLiveData, code)
    }

    fun unfollowTask(code: String) {
        // followTask passes 1 and unfollowTask passes 2; all three calls share one LiveData, so a
        // value does not say which call produced it.
        repository.attentionByTask(attentionLiveData, code, 2)
    }

    fun followTask(code: String) {
        repository.attentionByTask(attentionLiveData, code, 1)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

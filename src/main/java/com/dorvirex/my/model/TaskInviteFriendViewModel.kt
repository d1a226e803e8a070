/*
 * Loads the invite code through a repository into a private LiveData; the view gets it from
 * getInviteCodeLiveData, observes it, then calls loadInviteCode.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.TaskRepositoryV2
import com.dorvirex.api.module.my.entity.InviteCodeEntity
import com.dorvirex.api.net.ResponseResource

class TaskInviteFriendViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: TaskRepositoryV2 = TaskRepositoryV2()
    private val inviteCodeLiveData = MutableLiveData<ResponseResource<InviteCodeEntity>>()

    /**
     * Returns the mutable instance itself, so callers can also post values into it.
     */
    fun getInviteCodeLiveData(): MutableLiveData<ResponseResource<InviteCodeEntity>> = inviteCodeLiveData

    fun loadInviteCode() {
        repository.getInviteCode(inviteCodeLiveData)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }
}

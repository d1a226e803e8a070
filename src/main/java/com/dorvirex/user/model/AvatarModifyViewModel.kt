/*
 * Connects an avatar-change screen to UserRepositoryV2. updateAvatar passes avatarResult and the
 * avatar string to the repository, and observers of avatarResult see whatever the repository sets
 * there.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource

/**
 * 头像修改ViewModel
 * 处理头像上传业务逻辑
 */
class AvatarModifyViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 头像上传结果 */
    val avatarResult = MutableLiveData<ResponseResource<String>>()

    /**
     * 上传头像
     *
     * @param avatar 头像
     */
    fun updateAvatar(avatar: String) {
        repository.uploadAvatarByModify(avatarResult, avatar)
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        // Nothing calls this automatically because onCleared is not overridden, so the owner must
        // call it.
        repository.unSubscribe()
    }
}

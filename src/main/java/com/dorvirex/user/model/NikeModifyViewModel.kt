/*
 * Sends a new nickname through the repository's general updateUserInfo call and exposes the
 * returned user info in userInfoResult. cancelRequests unsubscribes the same repository.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.UserInfoEntity

/**
 * 昵称修改ViewModel
 * 处理用户昵称修改业务逻辑
 */
class NikeModifyViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 昵称修改结果 */
    val userInfoResult = MutableLiveData<ResponseResource<com.dorvirex.data.cache.entity.UserInfoEntity>>()

    /**
     * 修改用户昵称
     *
     * @param nickname 新昵称
     */
    fun updateNickname(nickname: String) {
        // The nickname goes in the first of four positional strings, and the remaining three are
        // passed empty.
        repository.updateUserInfo(userInfoResult, nickname, "", "", "")
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

/*
 * Holds a user-info LiveData and a private repository, and cancelRequests unsubscribes that
 * repository. No method here starts a request. userInfoResult is public and mutable, so it can
 * only be written from outside the class.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.UserInfoEntity

/**
 * 闪验ViewModel
 */
class FlashVerificationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The repository that cancelRequests unsubscribes.
     */
    private val repository = UserRepositoryV2()

    /** 闪验登录结果 */
    val userInfoResult = MutableLiveData<ResponseResource<UserInfoEntity>>()

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

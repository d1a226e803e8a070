/*
 * Submits an account and password through the repository's passwordLogin call and exposes the
 * resulting user info in userInfoResult. cancelRequests unsubscribes that repository.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.UserInfoEntity

/**
 * 密码登录ViewModel
 */
class PasswordLoginViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 密码登录结果 */
    val userInfoResult = MutableLiveData<ResponseResource<UserInfoEntity>>()

    /**
     * 密码登录
     *
     * @param account 账号
     * @param password 密码
     */
    fun login(account: String, password: String) {
        // Both values go through exactly as given, and this method does no trimming or checks of
        // its own.
        repository.passwordLogin(userInfoResult, account, password)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        // onCleared is not overridden, so the owner has to call this to unsubscribe.
        repository.unSubscribe()
    }
}

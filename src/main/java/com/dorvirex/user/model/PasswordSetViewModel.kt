/*
 * Sends a new password and its confirmation through repository.setPassword and exposes the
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
 * 密码设置ViewModel
 */
class PasswordSetViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 设置密码结果 */
    val userInfoResult = MutableLiveData<ResponseResource<UserInfoEntity>>()

    /**
     * 设置密码
     *
     * @param password 新密码
     * @param second_password 确认密码
     */
    fun setPassword(password: String, second_password: String) {
        // Both values are passed unchanged. This method does not compare password with
        // second_password, so no match check happens here.
        repository.setPassword(userInfoResult, password, second_password)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

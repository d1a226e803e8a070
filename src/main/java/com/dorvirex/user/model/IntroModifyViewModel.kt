/*
 * Sends a new profile intro through the repository's general updateUserInfo call and exposes the
 * returned user info through userInfoResult. cancelRequests unsubscribes the same repository.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.UserInfoEntity

/**
 * 简介修改ViewModel
 * 处理用户简介修改业务逻辑
 */
class IntroModifyViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 简介修改结果 */
    val userInfoResult = MutableLiveData<ResponseResource<com.dorvirex.data.cache.entity.UserInfoEntity>>()

    /**
     * 修改用户简介
     *
     * @param intro 新简介内容
     */
    fun updateIntro(intro: String) {
        // The intro goes in the third of four positional strings, and the other three are passed
        // empty. The nickname view model fills the first position and the wallet view model fills
        // the fourth.
        repository.updateUserInfo(userInfoResult, "", "", intro, "")
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

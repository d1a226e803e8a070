/*
 * Submits real-name verification with a nickname, a real name and an ID card number. It exposes
 * the response as LoginResultEntity in loginResult, not the UserInfoEntity that the other user
 * view models here use.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.LoginResultEntity

/**
 * 实名认证ViewModel
 * 处理实名认证业务逻辑
 */
class RealNameViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 实名认证结果 */
    val loginResult = MutableLiveData<ResponseResource<LoginResultEntity>>()

    /**
     * 提交实名认证
     *
     * @param nickname 用户昵称
     * @param name 真实姓名
     * @param id_card 身份证号
     */
    fun submitRealName(nickname: String, name: String, id_card: String) {
        // The values are passed through unchanged, and no format check on id_card is done here.
        repository.realNameAuth(loginResult, nickname, name, id_card)
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

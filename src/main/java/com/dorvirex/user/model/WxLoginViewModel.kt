package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.UserInfoEntity

/**
 * 微信登录ViewModel
 * 处理微信登录和闪验绑定业务逻辑
 */
class WxLoginViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 微信登录绑定结果 */
    val userInfoResult = MutableLiveData<ResponseResource<UserInfoEntity>>()

    /**
     * 微信登录绑定手机号（闪验方式）
     *
     * @param openid 微信openid
     * @param unionid 微信unionid
     * @param flash_token 闪验token
     */
    fun loginWithWx(openid: String, unionid: String, flash_token: String) {
        // Both methods post to the same userInfoResult, so an observer cannot tell which call a
        // result came from.
        repository.flashVerBindPhone(userInfoResult, openid, unionid, flash_token)
    }

    /**
     * 微信登录
     *
     * @param openid 微信openid
     * @param unionid 微信unionid
     * @param headimgurl 微信头像
     * @param nickname 微信昵称（不会传给接口）
     */
    fun bindWx(openid: String, unionid: String, headimgurl: String, nickname: String) {
        // wxLogin takes openid, unionid and headimgurl in that order; all are Strings, so a swap
        // still compiles.
        repository.wxLogin(userInfoResult, openid, unionid, headimgurl)
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

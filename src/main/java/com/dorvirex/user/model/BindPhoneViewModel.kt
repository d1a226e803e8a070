/*
 * Runs a phone-binding flow in two steps. First, sendBindSms requests a BIND-type SMS code and its
 * result goes to smsCodeResult. Then bindPhone submits the phone, an SMS key and code, and the
 * WeChat profile fields, and its result goes to userInfoResult.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.module.user.entity.SmsCodeResultEntity
import com.dorvirex.api.module.user.entity.SmsType
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.UserInfoEntity

/**
 * 绑定手机号ViewModel
 */
class BindPhoneViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()
    /**
     * Slot handed to getSmsCode by sendBindSms.
     */
    val smsCodeResult = MutableLiveData<ResponseResource<SmsCodeResultEntity>>()
    /**
     * Slot handed to wxLoginBindPhone by bindPhone.
     */
    val userInfoResult = MutableLiveData<ResponseResource<UserInfoEntity>>()

    fun sendBindSms(account: String) {
        repository.getSmsCode(smsCodeResult, account, SmsType.BIND)
    }

    fun bindPhone(
        phone: String,
        sms_key: String,
        sms_code: String,
        openid: String,
        unionid: String,
        headimgurl: String,
        nickname: String
    ) {
        // Every argument is a String passed by position in the same order as this method's
        // parameters, so a reordering in either list would swap values without a compile error.
        repository.wxLoginBindPhone(
            userInfoResult, phone, sms_key, sms_code, openid, unionid, headimgurl, nickname
        )
    }

    fun cancelRequests() {
        repository.unSubscribe()
    }
}

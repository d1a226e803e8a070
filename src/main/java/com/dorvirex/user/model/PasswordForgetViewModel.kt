/*
 * Runs a two-step forgot-password flow. First, sendForgetSms requests a FORGET-type SMS code into
 * smsCodeResult. Then resetPassword sends the phone, the new password, and the SMS key and code,
 * with the result in userInfoResult. Both steps use one repository, and cancelRequests
 * unsubscribes it.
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
 * 忘记密码ViewModel
 * 处理忘记密码流程中的业务逻辑
 */
class PasswordForgetViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 忘记密码短信结果 */
    val smsCodeResult = MutableLiveData<ResponseResource<SmsCodeResultEntity>>()

    /** 重置密码结果 */
    val userInfoResult = MutableLiveData<ResponseResource<UserInfoEntity>>()

    /**
     * 发送忘记密码短信
     *
     * @param account 账号
     */
    fun sendForgetSms(account: String) {
        // Passes SmsType.FORGET here. The password reset flow uses UPDATE and the pay password
        // flow uses FORGET_PAY.
        repository.getSmsCode(smsCodeResult, account, SmsType.FORGET)
    }

    /**
     * 重置密码
     *
     * @param phone 手机号
     * @param password 新密码
     * @param sms_key 短信key
     * @param sms_code 短信验证码
     */
    fun resetPassword(phone: String, password: String, sms_key: String, sms_code: String) {
        // Unlike PasswordResetViewModel, this passes the caller's phone instead of an empty
        // string.
        repository.resetPassword(userInfoResult, phone, password, sms_key, sms_code)
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

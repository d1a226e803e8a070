/*
 * Resets the password in two steps. First, sendUpdateSms requests an UPDATE-type SMS code into
 * smsCodeResult. Then resetPassword submits the new password with the SMS key and code, putting
 * the result in userInfoResult. Unlike the forgot-password flow, no phone number is taken from the
 * caller.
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
 * 密码重置ViewModel
 */
class PasswordResetViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 重置密码结果 */
    val userInfoResult = MutableLiveData<ResponseResource<UserInfoEntity>>()

    /** 发送短信结果 */
    val smsCodeResult = MutableLiveData<ResponseResource<SmsCodeResultEntity>>()

    /**
     * 发送密码重置短信验证码
     *
     * @param account 账号
     */
    fun sendUpdateSms(account: String) {
        // SmsType.UPDATE is used here, whereas the forgot-password flow passes FORGET.
        repository.getSmsCode(smsCodeResult, account, SmsType.UPDATE)
    }

    /**
     * 重置密码
     * 手机号传空
     *
     * @param password 新密码
     * @param sms_key 短信验证key
     * @param sms_code 短信验证码
     */
    fun resetPassword(password: String, sms_key: String, sms_code: String) {
        // The phone position is filled with an empty string. This call shares
        // repository.resetPassword with PasswordForgetViewModel but sends no phone.
        repository.resetPassword(userInfoResult, "", password, sms_key, sms_code)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

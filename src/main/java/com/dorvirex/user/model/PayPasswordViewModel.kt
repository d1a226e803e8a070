/*
 * Sets a pay password after SMS verification. First, sendPayPasswordSms requests a FORGET_PAY-type
 * code into smsCodeResult. Then setPayPassword submits the new pay password with the SMS key and
 * code. Its result is a plain String in payPasswordResult rather than user info.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.module.user.entity.SmsCodeResultEntity
import com.dorvirex.api.module.user.entity.SmsType
import com.dorvirex.api.net.ResponseResource

/**
 * 支付密码ViewModel
 */
class PayPasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 发送短信结果 */
    val smsCodeResult = MutableLiveData<ResponseResource<SmsCodeResultEntity>>()

    /** 设置支付密码结果 */
    val payPasswordResult = MutableLiveData<ResponseResource<String>>()

    /**
     * 发送忘记支付密码短信
     *
     * @param account 账号
     */
    fun sendPayPasswordSms(account: String) {
        // Uses SmsType.FORGET_PAY, which is separate from the FORGET type used for the login
        // password.
        repository.getSmsCode(smsCodeResult, account, SmsType.FORGET_PAY)
    }

    /**
     * 设置支付密码
     *
     * @param password 新支付密码
     * @param sms_key 短信验证key
     * @param sms_code 短信验证码
     */
    fun setPayPassword(password: String, sms_key: String, sms_code: String) {
        // The three values are passed unchanged, and the result goes to payPasswordResult rather
        // than smsCodeResult.
        repository.setPayPassword(payPasswordResult, password, sms_key, sms_code)
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

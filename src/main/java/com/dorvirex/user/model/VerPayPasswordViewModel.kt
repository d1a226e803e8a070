/*
 * Checks a pay password through the repository's verPayPassword call and exposes the
 * VerPayPasswordEntity response in verPayPasswordResult. cancelRequests unsubscribes that
 * repository.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.module.user.entity.VerPayPasswordEntity
import com.dorvirex.api.net.ResponseResource

/**
 * 验证支付密码ViewModel
 */
class VerPayPasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 验证结果 */
    val verPayPasswordResult = MutableLiveData<ResponseResource<VerPayPasswordEntity>>()

    /**
     * 验证支付密码
     *
     * @param pay_password 支付密码
     */
    fun verifyPayPassword(pay_password: String) {
        // The third argument is fixed at 1 on every call, and callers cannot change it through
        // this method.
        repository.verPayPassword(verPayPasswordResult, pay_password, 1)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

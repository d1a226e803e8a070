/*
 * Sends a new wallet address through the general updateUserInfo call and receives the updated user
 * info in userInfoResult. cancelRequests unsubscribes the same repository.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.UserInfoEntity

/**
 * 钱包地址修改ViewModel
 * 处理用户数字钱包地址修改业务逻辑
 */
class WalletModifyViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 钱包地址修改结果 */
    val userInfoResult = MutableLiveData<ResponseResource<com.dorvirex.data.cache.entity.UserInfoEntity>>()

    /**
     * 修改用户数字钱包地址
     *
     * @param address 新钱包地址
     */
    fun updateWalletAddress(address: String) {
        // The address goes in the fourth of four positional strings, and the first three are
        // passed empty.
        repository.updateUserInfo(userInfoResult, "", "", "", address)
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

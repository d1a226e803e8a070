/*
 * Completes a profile from a nickname and an avatar string. It chooses between two repository
 * calls depending on whether the avatar starts with "http", and both calls report into
 * profileResult.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseResource

/**
 * 完善资料ViewModel
 * 处理头像上传和昵称设置业务逻辑
 */
class PerfectInfoViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 完善资料结果 */
    val profileResult = MutableLiveData<ResponseResource<String>>()

    /**
     * 完善资料（带头像）
     *
     * @param nickname 用户昵称
     * @param avatar 头像
     */
    fun completeProfile(nickname: String, avatar: String) {
        // 头像已经是网络URL（以http开头），直接更新昵称
        if (avatar.startsWith("http")) {
            repository.updateNickByPerfect(profileResult, nickname)
        } else {
            // 上传头像
            repository.uploadAvatarByPerfect(profileResult, nickname, avatar)
        }
    }

    /**
     * 取消网络请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

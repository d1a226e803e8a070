/*
 * Backs the medal detail screen: loadMedalDetail fills medalDetailLiveData and updateMedalStatus
 * fills medalStatusLiveData, both through one MedalRepositoryV2, on which cancel calls
 * unSubscribe.
 */
package com.dorvirex.author.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.author.MedalRepositoryV2
import com.dorvirex.api.module.author.entity.MedalDetailEntity
import com.dorvirex.api.net.ResponseResource

/**
 * 勋章展示 - 勋章详情 viewmodel
 */
class MedalDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val medalRepository = MedalRepositoryV2()

    val medalDetailLiveData = MutableLiveData<ResponseResource<MedalDetailEntity>>()
    val medalStatusLiveData = MutableLiveData<ResponseResource<String>>()

    // 获取勋章详情
    fun loadMedalDetail() {
        // The unchecked cast widens the type argument to nullable for the repository; erasure
        // means it never fails at runtime.
        medalRepository.getMedalDetail(medalDetailLiveData as MutableLiveData<ResponseResource<MedalDetailEntity?>>)
    }

    fun cancel() {
        medalRepository.unSubscribe()
    }

    // 展示勋章接口
    fun updateMedalStatus(medalId: String, show: Boolean) {
        // The medal id and the show flag are passed through unchanged.
        medalRepository.showMedalToUser(medalStatusLiveData as MutableLiveData<ResponseResource<String?>>, medalId, show)
    }

}

/*
 * Backs the TL ranking share screen: loadTlRanking passes type and dateTime to the repository,
 * whose result lands in tlRankingLiveData, and clearSubscriptions calls unSubscribe on that
 * repository.
 */
package com.dorvirex.author.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.author.TLRankingRepositoryV2
import com.dorvirex.api.module.author.entity.TLRankingEntity
import com.dorvirex.api.net.ResponseResource

/**
 * 作者主页 - TL排行榜的viewmodel
 */
class TLRankingShareViewModel(application: Application) : AndroidViewModel(application) {
    private val tlRankingRepository = TLRankingRepositoryV2()

    val tlRankingLiveData = MutableLiveData<ResponseResource<List<TLRankingEntity>>>()

    fun loadTlRanking(type: String, dateTime: String) {
        // The cast only makes the list type argument nullable; erasure means no runtime check.
        tlRankingRepository.getTLRankingList(tlRankingLiveData as MutableLiveData<ResponseResource<List<TLRankingEntity>?>>, type, dateTime)
    }

    fun clearSubscriptions() {
        tlRankingRepository.unSubscribe()
    }
}

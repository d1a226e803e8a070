/*
 * Loads daily Q&A ranking pages from RankingRepositoryV2 into rankingLiveData and lets the owner
 * cancel pending loads through cancelRequests.
 */
package com.dorvirex.information.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.RankingRepositoryV2
import com.dorvirex.api.module.information.entity.DailyQaRankingResponse
import com.dorvirex.api.net.ResponseResource

/**
 * 每日一答排行榜 ViewModel
 */
class DailyQaRankingViewModel(application: Application) : AndroidViewModel(application) {

    private val rankingRepository = RankingRepositoryV2()

    val rankingLiveData = MutableLiveData<ResponseResource<DailyQaRankingResponse>>()

    /**
     * 加载每日一答排行榜
     */
    fun loadRanking(page: Int, pageSize: Int) {
        // page and pageSize are passed as given, and each result replaces the LiveData's previous
        // value.
        rankingRepository.getDailyQaRanking(rankingLiveData, page, pageSize)
    }

    /**
     * 取消所有请求
     */
    fun cancelRequests() {
        rankingRepository.unSubscribe()
    }
}

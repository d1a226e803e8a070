/*
 * Loads ranking data: loadRanking hands rankingResult to the repository's getRanking call, and
 * cancelRequests unsubscribes that repository.
 */
package com.dorvirex.user.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.module.user.entity.RankingEntity
import com.dorvirex.api.net.ResponseResource

/**
 * 排行榜ViewModel
 */
class RankingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = UserRepositoryV2()

    /** 排行榜数据 */
    val rankingResult = MutableLiveData<ResponseResource<RankingEntity>>()

    /**
     * 加载排行榜数据
     */
    fun loadRanking() {
        // This takes no parameters. Every call hands the same rankingResult to getRanking, so
        // repeated calls share one LiveData.
        repository.getRanking(rankingResult)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}

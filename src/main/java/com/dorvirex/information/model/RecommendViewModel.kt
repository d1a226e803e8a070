/*
 * Recommendation feed view model. The feed is read from InformationRepositoryV2 into
 * recommendLiveData. Following and unfollowing authors go through CommonRepositoryV2 and report to
 * the caller's observer. cancelRequests unsubscribes both repositories.
 */
package com.dorvirex.information.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.information.InformationRepositoryV2
import com.dorvirex.api.module.information.entity.RecommendListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

/**
 * 推荐列表 ViewModel
 */
class RecommendViewModel(application: Application) : AndroidViewModel(application) {

    private val informationRepository = InformationRepositoryV2()
    private val commonRepository = CommonRepositoryV2()

    val recommendLiveData = MutableLiveData<ResponseResource<RecommendListEntity>>()

    /**
     * 加载推荐列表
     */
    fun loadRecommendList(last_id: String, isRefresh: Boolean) {
        // Pages by last_id rather than page number. isRefresh is passed along to the repository
        // with the cursor.
        informationRepository.getRecommendList(recommendLiveData, last_id, isRefresh)
    }

    /**
     * 关注作者
     */
    fun addAttention(s_id: String, observer: ResponseObserver<String>) {
        // The outcome reaches only observer, and recommendLiveData is not updated here.
        commonRepository.attention(s_id, observer)
    }

    /**
     * 取消关注作者
     */
    fun cancelAttention(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttention(s_id, observer)
    }

    /**
     * 取消所有请求
     */
    fun cancelRequests() {
        informationRepository.unSubscribe()
        commonRepository.unSubscribe()
    }
}

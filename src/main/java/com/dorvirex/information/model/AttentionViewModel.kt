/*
 * Follow-list view model that uses two repositories. The list comes from InformationRepositoryV2
 * and is published in attentionLiveData. Follow and unfollow calls go through CommonRepositoryV2
 * and report to the caller's observer. cancelRequests unsubscribes both repositories.
 */
package com.dorvirex.information.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.information.InformationRepositoryV2
import com.dorvirex.api.module.information.entity.AttentionListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

/**
 * 关注列表 ViewModel
 */
class AttentionViewModel(application: Application) : AndroidViewModel(application) {

    private val informationRepository = InformationRepositoryV2()
    private val commonRepository = CommonRepositoryV2()

    /**
     * Only loadAttentionList feeds this LiveData, so follow changes do not refresh it by
     * themselves.
     */
    val attentionLiveData = MutableLiveData<ResponseResource<AttentionListEntity>>()

    /**
     * 加载关注列表
     */
    fun loadAttentionList(page: Int) {
        informationRepository.getAttentionList(attentionLiveData, page)
    }

    /**
     * 关注作者
     */
    fun addAttention(s_id: String, observer: ResponseObserver<String>) {
        // s_id is passed through unchanged, and the string result arrives only at observer.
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
        // Both repositories hold their own subscriptions, so each one must be cancelled.
        informationRepository.unSubscribe()
        commonRepository.unSubscribe()
    }
}

/*
 * Fetches one news detail by s_id into detailLiveData, where an observer picks it up.
 * cancelRequests unsubscribes both repositories held here and should run when the owning screen
 * detaches.
 */
package com.dorvirex.newinformation.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.newinformation.NewsRepositoryV2
import com.dorvirex.api.module.newinformation.entity.NewsDetailEntity
import com.dorvirex.api.net.ResponseResource

class NewsDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val newsRepository = NewsRepositoryV2()
    private val commonRepository = CommonRepositoryV2()
    val detailLiveData = MutableLiveData<ResponseResource<NewsDetailEntity>>()
    // 未被读取
    private val unusedLiveData = MutableLiveData<Any>()

    /**
     * 加载详情
     */
    fun loadDetail(s_id: String) {
        // The cast lets the LiveData with a non-null type pass where the repository takes nullable
        // payloads. No runtime check happens.
        @Suppress("UNCHECKED_CAST")
        newsRepository.getNewsDetail(detailLiveData as MutableLiveData<ResponseResource<NewsDetailEntity?>?>, s_id)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        newsRepository.unSubscribe()
        commonRepository.unSubscribe()
    }

}

/*
 * Loads a page of daily items and, on request, the share image of one item, and posts each result
 * into its own LiveData. Paging is keyed by last_id and class_id, which go unchanged to
 * NewsRepositoryV2. Two repositories are held, and cancelRequests unsubscribes both of them.
 */
package com.dorvirex.newinformation.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.newinformation.NewsRepositoryV2
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.api.module.newinformation.entity.DailyShareImgEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class DailyViewModel(application: Application) : AndroidViewModel(application) {

    private val newsRepository = NewsRepositoryV2()
    private val commonRepository = CommonRepositoryV2()
    val listLiveData = MutableLiveData<ResponseResource<WrapPageData<DailyEntity>>>()
    val shareImgLiveData = MutableLiveData<ResponseResource<DailyShareImgEntity>>()

    /**
     * 加载列表
     */
    fun loadList(last_id: String, class_id: String) {
        // Widens listLiveData so its items and wrapper become nullable to match the repository
        // signature. Because of erasure the cast is never checked.
        @Suppress("UNCHECKED_CAST")
        newsRepository.getDailyList(listLiveData as MutableLiveData<ResponseResource<WrapPageData<DailyEntity?>?>>, last_id, class_id)
    }

    /**
     * 加载分享图
     */
    fun loadShareImg(dailyEntity: DailyEntity) {
        // Only the entity's _id is sent, so the share image depends on nothing else in
        // dailyEntity.
        @Suppress("UNCHECKED_CAST")
        newsRepository.getDailyShareImg(dailyEntity._id, shareImgLiveData as MutableLiveData<ResponseResource<DailyShareImgEntity?>?>)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        newsRepository.unSubscribe()
        commonRepository.unSubscribe()
    }

}

/*
 * Requests pages of news items into listLiveData. The last seen kxid, the class id, the page
 * number and a refresh flag are passed unchanged to NewsRepositoryV2, and this class makes no
 * paging decisions itself. cancelRequests unsubscribes both repositories it holds.
 */
package com.dorvirex.newinformation.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.newinformation.NewsRepositoryV2
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class NewsViewModel(application: Application) : AndroidViewModel(application) {

    private val newsRepository = NewsRepositoryV2()
    private val commonRepository = CommonRepositoryV2()
    val listLiveData = MutableLiveData<ResponseResource<WrapPageData<NewsEntity>>>()

    /**
     * 加载列表
     */
    fun loadList(last_kxid: String, classId: String, page: Int, refresh: Boolean) {
        // Only the list items become nullable in this cast, and the wrapper stays non-null.
        @Suppress("UNCHECKED_CAST")
        newsRepository.getNewInformationList(listLiveData as MutableLiveData<ResponseResource<WrapPageData<NewsEntity?>>>, last_kxid, classId, page, refresh)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        newsRepository.unSubscribe()
        commonRepository.unSubscribe()
    }

}

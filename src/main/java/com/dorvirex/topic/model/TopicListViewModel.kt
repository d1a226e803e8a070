/*
 * Fetches the all-topics list by page number. loadTopicPage hands topicListLiveData and the page
 * to TopicRepositoryV2.getTopicList, which publishes the paged result there. cancelRequests
 * unsubscribes the repository.
 */
package com.dorvirex.topic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.topic.TopicRepositoryV2
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * 全部专题列表
 */
class TopicListViewModel(application: Application) : AndroidViewModel(application) {

    private val topicRepository = TopicRepositoryV2()

    val topicListLiveData = MutableLiveData<ResponseResource<WrapPageData<TopicListEntity>>>()


    fun loadTopicPage(page: Int) {
        topicRepository.getTopicList(topicListLiveData, page)
    }

    fun cancelRequests() {
        topicRepository.unSubscribe()
    }

}

/*
 * ViewModel for topic search. Unlike the other search view models, it calls topicSearch rather
 * than search. Its LiveData holds paged TopicListEntity data wrapped in WrapPageData instead of
 * SearchResultResponse.DataDict. cancelRequests unsubscribes the repository.
 */
package com.dorvirex.search.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class SearchTopicViewModel (application: Application) : AndroidViewModel(application) {

    private val repository = SearchRepositoryV2()

    val topicList = MutableLiveData<ResponseResource<WrapPageData<TopicListEntity>>>()

    fun cancelRequests() {
        repository.unSubscribe()
    }

    fun searchTopics(page: Int, keyword: String) {
        repository.topicSearch(topicList, page, keyword)
    }
}

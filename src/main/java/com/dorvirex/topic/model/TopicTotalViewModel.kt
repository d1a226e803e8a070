/*
 * Backs the topic main tab. loadTotalPage pages the topic detail by cursor into totalLiveData.
 * loadTopicList fetches a plain, unpaged list of further topics for the given topic into
 * totalListLiveData. Follow and unfollow go through CommonRepositoryV2 and answer the observer
 * directly, and cancelRequests unsubscribes both repositories.
 */
package com.dorvirex.topic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.topic.TopicRepositoryV2
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

/**
 * 专题Tab主页Model
 */
class TopicTotalViewModel(application: Application) : AndroidViewModel(application) {

    private val topicRepository = TopicRepositoryV2()

    private val commonRepository = CommonRepositoryV2()

    val totalLiveData = MutableLiveData<ResponseResource<TopicDetailEntity>>()

    val totalListLiveData = MutableLiveData<ResponseResource<List<TopicListEntity>>>()

    fun followUser(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.attentionTopic(s_id, observer)
    }

    fun unfollowUser(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttentionTopic(s_id, observer)
    }

    fun loadTopicList(topic_id: String) {
        topicRepository.getMoreTopic(totalListLiveData, topic_id)
    }

    fun loadTotalPage(last_id: String, topic_id: String) {
        // This is the same getTopicDetail call the tab view models make, differing only in this
        // value: 0 here, against 1 to 4 for news, question, article and video.
        topicRepository.getTopicDetail(totalLiveData, last_id, 0, topic_id)
    }

    fun cancelRequests() {
        topicRepository.unSubscribe()
        commonRepository.unSubscribe()
    }

}

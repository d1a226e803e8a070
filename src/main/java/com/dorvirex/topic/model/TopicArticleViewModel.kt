/*
 * Loads article pages of one topic. loadArticlePage passes the cursor last_id, the topic id and
 * the fixed value 3 to TopicRepositoryV2.getTopicDetail, which delivers into articleLiveData.
 * cancelRequests unsubscribes that repository.
 */
package com.dorvirex.topic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.topic.TopicRepositoryV2
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.net.ResponseResource

/**
 * 专题Tab下的文章列表
 */
class TopicArticleViewModel(application: Application) : AndroidViewModel(application) {

    private val topicRepository = TopicRepositoryV2()

    val articleLiveData = MutableLiveData<ResponseResource<TopicDetailEntity>>()

    fun loadArticlePage(last_id: String, topic_id: String) {
        topicRepository.getTopicDetail(articleLiveData, last_id, 3, topic_id)
    }

    fun cancelRequests() {
        topicRepository.unSubscribe()
    }


}

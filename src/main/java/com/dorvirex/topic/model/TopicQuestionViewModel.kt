/*
 * Loads question pages of one topic. loadQuestionPage passes the cursor last_id, the topic id and
 * the fixed value 2 to TopicRepositoryV2.getTopicDetail, which delivers into questionLiveData.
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
 * 专题Tab下的问答列表
 */
class TopicQuestionViewModel(application: Application) : AndroidViewModel(application) {

    private val topicRepository = TopicRepositoryV2()

    val questionLiveData = MutableLiveData<ResponseResource<TopicDetailEntity>>()

    fun loadQuestionPage(last_id: String, topic_id: String) {
        topicRepository.getTopicDetail(questionLiveData, last_id, 2, topic_id)
    }

    fun cancelRequests() {
        topicRepository.unSubscribe()
    }

}

/*
 * Loads video pages of one topic. loadVideoPage passes the cursor last_id, the topic id and the
 * fixed value 4 to TopicRepositoryV2.getTopicDetail, which delivers into videoLiveData.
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
 * 专题Tab下的视频列表
 */
class TopicVideoViewModel(application: Application) : AndroidViewModel(application) {

    private val topicRepository = TopicRepositoryV2()

    val videoLiveData = MutableLiveData<ResponseResource<TopicDetailEntity>>()

    fun loadVideoPage(last_id: String, topic_id: String) {
        topicRepository.getTopicDetail(videoLiveData, last_id, 4, topic_id)
    }

    fun cancelRequests() {
        topicRepository.unSubscribe()
    }

}

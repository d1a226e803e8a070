/*
 * Feeds a topic's news tab through two LiveData streams, both using the fixed value 1. The first
 * page comes from getTopicDetailByShare with an empty cursor and goes into moreNewsLiveData. Later
 * pages come from getTopicDetail with the caller's last_id and go into newsLiveData.
 */
package com.dorvirex.topic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.topic.TopicRepositoryV2
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.net.ResponseResource

/**
 * 专题Tab下的新闻列表
 */
class TopicNewsViewModel(application: Application) : AndroidViewModel(application) {

    private val topicRepository = TopicRepositoryV2()

    val newsLiveData = MutableLiveData<ResponseResource<TopicDetailEntity>>()

    /**
     * Observers must watch both streams, since first-page results arrive here and not in
     * newsLiveData.
     */
    val moreNewsLiveData = MutableLiveData<ResponseResource<TopicDetailEntity>>()

    fun loadNewsFirstPage(topic_id: String) {
        topicRepository.getTopicDetailByShare(moreNewsLiveData, "", 1, topic_id)
    }

    fun loadNewsPage(last_id: String, topic_id: String) {
        topicRepository.getTopicDetail(newsLiveData, last_id, 1, topic_id)
    }

    fun cancelRequests() {
        topicRepository.unSubscribe()
    }

}

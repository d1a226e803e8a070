/*
 * Gives the followed-topics screen its data access. loadAttentionPage asks MyRepositoryV2 to post
 * the requested page into attentionTopicsLiveData. Follow and unfollow calls go through
 * CommonRepositoryV2 and report to the observer passed in, not to LiveData. cancelRequests
 * unsubscribes both repositories, so page loads and follow calls are dropped together.
 */
package com.dorvirex.topic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * 我关注的专题列表
 */
class MyAttentionTopicViewModel(application: Application) : AndroidViewModel(application) {

    private val myRepository = MyRepositoryV2()
    private val commonRepository = CommonRepositoryV2()

    /**
     * The presenter observes this with a ResponseObserver, which splits each page result into
     * success and error callbacks.
     */
    val attentionTopicsLiveData = MutableLiveData<ResponseResource<WrapPageData<TopicListEntity>>>()


    fun followUser(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.attentionTopic(s_id, observer)
    }

    fun unfollowUser(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttentionTopic(s_id, observer)
    }

    fun loadAttentionPage(page: Int) {
        myRepository.getMyFollowTopicList(attentionTopicsLiveData, page)
    }

    fun cancelRequests() {
        myRepository.unSubscribe()
        commonRepository.unSubscribe()
    }

}

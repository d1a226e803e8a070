/*
 * Fetches topic data through the inherited mService and reports each request's outcome into a
 * MutableLiveData that the caller supplies and observes. Every method first emits a loading state,
 * then subscribes with a ResponseObserver that turns the reply into success or error. Success
 * needs both code 200 and non-null data, and failures reported by the observer also become errors.
 */
package com.dorvirex.api.module.topic

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

class TopicRepositoryV2 : RetrofitClient<TopicApi>() {

    /**
     * Emits the inner page wrapper rather than the WrapResponse envelope; page is forwarded as
     * given, with a fixed 10 as the second service argument.
     */
    fun getTopicList(liveData: MutableLiveData<ResponseResource<WrapPageData<TopicListEntity>>>, page: Int) {
        // Assigning value directly needs the main thread, as LiveData requires; observers see
        // loading before any result.
        liveData.value = ResponseResource.loading()
        subscribe(mService.getTopicList(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<TopicListEntity>>>() {

            override fun success(data: WrapResponse<WrapPageData<TopicListEntity>>) {
                // A reply with code 200 but null data still ends as an error carrying code 200 and
                // the server message, so success never holds a null payload.
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            // Failures raised by the observer, not by the server envelope, keep the code and
            // message it passes.
            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }

    fun getTopicDetail(liveData: MutableLiveData<ResponseResource<TopicDetailEntity>>, last_id: String, type: Int,
                       topic_id: String) {
        liveData.value = ResponseResource.loading()
        // last_id, type and topic_id are forwarded unchanged, with fixed 10 and 0 in between.
        subscribe(mService.getTopicDetail(last_id, 10, 0, type, topic_id),
                object : ResponseObserver<WrapResponse<TopicDetailEntity>>() {

                    override fun success(data: WrapResponse<TopicDetailEntity>) {
                        if (data.code == 200 && data.data != null) {
                            liveData.value = ResponseResource.success(data.data)
                        } else {
                            liveData.value = ResponseResource.error(data.code, data.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }

                })
    }

    fun getMoreTopic(liveData: MutableLiveData<ResponseResource<List<TopicListEntity>>>, topic_id: String) {
        liveData.value = ResponseResource.loading()
        // Any list, even an empty one, counts as success when the code is 200.
        subscribe(mService.getOtherTopics(topic_id),
                object : ResponseObserver<WrapResponse<List<TopicListEntity>>>() {

                    override fun success(data: WrapResponse<List<TopicListEntity>>) {
                        if (data.code == 200 && data.data != null) {
                            liveData.value = ResponseResource.success(data.data)
                        } else {
                            liveData.value = ResponseResource.error(data.code, data.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }

                })
    }

    fun getTopicDetailByShare(liveData: MutableLiveData<ResponseResource<TopicDetailEntity>>, last_id: String, type: Int,
                       topic_id: String) {
        liveData.value = ResponseResource.loading()
        // Same request as getTopicDetail except that the second argument is 30 instead of 10.
        subscribe(mService.getTopicDetail(last_id, 30, 0, type, topic_id),
                object : ResponseObserver<WrapResponse<TopicDetailEntity>>() {

                    override fun success(data: WrapResponse<TopicDetailEntity>) {
                        if (data.code == 200 && data.data != null) {
                            liveData.value = ResponseResource.success(data.data)
                        } else {
                            liveData.value = ResponseResource.error(data.code, data.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }

                })
    }

}

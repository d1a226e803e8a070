/*
 * Turns the message endpoints of MessageApi into calls that report their results either into
 * LiveData or to an observer the caller supplies. Each fetch method first posts a loading state
 * and then subscribes to the matching service call. Its anonymous ResponseObserver turns a reply
 * with code 200 and data into success. Any other reply, and any transport error, becomes an error
 * carrying the code and message. The three read-marking methods share one endpoint and differ only
 * in the type_num they send and in where the result goes.
 */
package com.dorvirex.api.module.my

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.entity.MessageCenterEntity
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.api.module.my.entity.MessageFansEntity
import com.dorvirex.api.module.my.entity.MessageListEntity
import com.dorvirex.api.module.my.entity.MessageVoteEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

/**
 * mService and subscribe come from RetrofitClient. The class keeps no state of its own between
 * calls, so the methods can be called in any order.
 */
class MessageRepository : RetrofitClient<MessageApi>() {

    /**
     * The result depends on both the code and the data. A reply with code 200 and data becomes
     * success(data). A reply with code 200 and null data becomes error(200, msg). A reply with
     * code 401 becomes error(401, msg), whatever its data.
     */
    fun getMessageCenterData(liveData: MutableLiveData<ResponseResource<MessageCenterEntity>>) {
        // Loading is set before the request starts, so observers see a pending state first.
        // Setting value on MutableLiveData needs the main thread, so this method must be called
        // from it.
        liveData.value = ResponseResource.loading()
        subscribe(mService.getMessageCount(
        ), object :
            ResponseObserver<WrapResponse<MessageCenterEntity>>() {
            override fun success(data: WrapResponse<MessageCenterEntity>) {
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else
                    liveData.value = ResponseResource.error(data.code,data.msg)
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }

    /**
     * pageNum is passed as given, and the page size is fixed at 10. The caller must track which
     * page it is on and stop when WrapPageData shows no more.
     */
    fun getMessageList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<MessageListEntity>>>,
        pageNum: Int
    ) {
        liveData.value = ResponseResource.loading()
        // The same 10-item page size is hard-coded in each list method, so changing it means
        // editing every one of them.
        subscribe(mService.getMessageList(
            pageNum,
            10,
        ), object :
            ResponseObserver<WrapResponse<WrapPageData<MessageListEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MessageListEntity>>) {
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else
                    liveData.value = ResponseResource.error(data.code,data.msg)
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }

    /**
     * Works the same way as getMessageList, with the same page size, but for comment messages.
     */
    fun getCommentList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<MessageCommentEntity>>>,
        pageNum: Int
    ) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getCommentList(
            pageNum,
            10,
        ), object :
            ResponseObserver<WrapResponse<WrapPageData<MessageCommentEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MessageCommentEntity>>) {
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else
                    liveData.value = ResponseResource.error(data.code,data.msg)
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }

    /**
     * Works the same way as getMessageList, but for fan messages.
     */
    fun getFansList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<MessageFansEntity>>>,
        pageNum: Int
    ) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getFansList(
            pageNum,
            10,
        ), object :
            ResponseObserver<WrapResponse<WrapPageData<MessageFansEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MessageFansEntity>>) {
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else
                    liveData.value = ResponseResource.error(data.code,data.msg)
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }

    /**
     * Works the same way as getMessageList, but for vote messages.
     */
    fun getVoteList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<MessageVoteEntity>>>,
        pageNum: Int
    ) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getVoteList(
            pageNum,
            10,
        ), object :
            ResponseObserver<WrapResponse<WrapPageData<MessageVoteEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MessageVoteEntity>>) {
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else
                    liveData.value = ResponseResource.error(data.code,data.msg)
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }

    /**
     * Reports through the caller's ResponseObserver rather than LiveData and posts no loading
     * state. The caller must track progress and handle both callbacks itself.
     */
    fun messageRead(message_id: String, observer: ResponseObserver<String>) {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["message_id"] = message_id
        // type_num 1 goes out together with a message_id. The two bulk variants below send 2 and 3
        // with no id.
        body["type_num"] = 1

        subscribe(mService.markMessagesRead(
            body
        ), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                // Only the code is checked here, and the reply's data is never read. A 200 reply
                // with null data still counts as success.
                if(data.code==200)
                    observer.success("")
                else
                    observer.error(data.code,data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * This method posts no loading state, unlike the fetch methods, so the LiveData keeps its
     * previous value until the reply arrives.
     */
    fun messageReadAll(liveData: MutableLiveData<ResponseResource<String>>) {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["type_num"] = 2
        subscribe(mService.markMessagesRead(
            body
        ), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if(data.code==200)
                    liveData.value = ResponseResource.success("")
                else
                    liveData.value = ResponseResource.error(data.code,data.msg)
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }
        })
    }

    /**
     * Sends type_num 3 and forwards the outcome to the observer, just as messageRead does.
     */
    fun messageReadSystemAll(observer: ResponseObserver<String>) {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["type_num"] = 3
        subscribe(mService.markMessagesRead(
            body
        ), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if(data.code==200)
                    observer.success("")
                else
                    observer.error(data.code,data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

}

/*
 * Sends invite-code and follow-task requests through InviteTaskApi and reports their outcome into
 * LiveData. The two submitting methods build a LinkedHashMap body, post loading, and then
 * subscribe, while getInviteCode sends no body. In each method a reply counts as success only with
 * code 200 and non-null data. Transport errors are passed on with their code and message
 * unchanged.
 */
package com.dorvirex.api.module.my

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.entity.InviteCodeEntity
import com.dorvirex.api.module.my.entity.TaskAttentionEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse

class TaskRepositoryV2 : RetrofitClient<InviteTaskApi>() {

    fun addInviteCode(liveData: MutableLiveData<ResponseResource<TaskAttentionEntity>>,code:String) {
        // The body is built before loading is posted. The code is sent under the key invite_code.
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["invite_code"] = code
        liveData.value = ResponseResource.loading()
        subscribe(mService.addInviteCode(body
        ), object :
            ResponseObserver<WrapResponse<TaskAttentionEntity>>() {
            override fun success(data: WrapResponse<TaskAttentionEntity>) {
                // A reply with code 200 but null data still becomes an error, carrying code 200
                // and the server's msg.
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else{
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }

    /**
     * code and type are sent under the keys code and type_num. type is passed through without any
     * check, so the caller is responsible for the value it sends.
     */
    fun attentionByTask(liveData: MutableLiveData<ResponseResource<TaskAttentionEntity>>,code:String,type:Int) {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["code"] = code
        body["type_num"] = type
        liveData.value = ResponseResource.loading()
        subscribe(mService.submitAttentionTasks(body
        ), object :
            ResponseObserver<WrapResponse<TaskAttentionEntity>>() {
            override fun success(data: WrapResponse<TaskAttentionEntity>) {
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else{
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }

    /**
     * Takes no request parameters. On success the LiveData receives the InviteCodeEntity exactly
     * as the server returned it.
     */
    fun getInviteCode(liveData: MutableLiveData<ResponseResource<InviteCodeEntity>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getInviteCode(
        ), object :
            ResponseObserver<WrapResponse<InviteCodeEntity>>() {
            override fun success(data: WrapResponse<InviteCodeEntity>) {
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else{
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }
}

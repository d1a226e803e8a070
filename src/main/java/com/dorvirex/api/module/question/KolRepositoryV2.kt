/*
 * Loads one page of KolListEntity items from the AnswerUserApi service and reports progress
 * through the caller's LiveData. The LiveData is set to loading before the request is subscribed,
 * then to the unwrapped page data, or to an error carrying a code and message.
 */
package com.dorvirex.api.module.question

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.question.entity.KolListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

class KolRepositoryV2 : RetrofitClient<AnswerUserApi>() {

    fun getKolPage(liveData: MutableLiveData<ResponseResource<WrapPageData<KolListEntity>>>, pageNum: Int, user_name: String, domain_id: String) {
        val map = LinkedHashMap<String, Any>()
        // An empty user_name or domain_id leaves its key out of the map entirely, so the request
        // then carries only page_num and limit for that filter.
        if (!TextUtils.isEmpty(user_name)) {
            map["user_name"] = user_name
        }
        map["page_num"] = pageNum
        map["limit"] = 10
        if (!TextUtils.isEmpty(domain_id)) {
            map["domain_id"] = domain_id
        }
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.getKolList(map), object : ResponseObserver<WrapResponse<WrapPageData<KolListEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<KolListEntity>>) {
                // A reply with code 200 but null data is not treated as success: it becomes an
                // error that carries code 200 and the server's msg.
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

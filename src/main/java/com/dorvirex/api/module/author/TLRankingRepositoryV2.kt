/*
 * Fetches a ranking list for a given rank name and date string, publishing loading, then success
 * or error, into the caller's LiveData.
 */
package com.dorvirex.api.module.author

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.author.entity.TLRankingEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse

class TLRankingRepositoryV2 : RetrofitClient<RankingApi>() {
    //获取排行榜列表
    fun getTLRankingList(liveData: MutableLiveData<ResponseResource<List<TLRankingEntity>?>>,rankName:String,dateTime:String){
        liveData.value = ResponseResource.loading()
        subscribe(mService.getHistoryRankList(rankName,dateTime), object :
                ResponseObserver<WrapResponse<List<TLRankingEntity>?>>() {
            override fun success(data: WrapResponse<List<TLRankingEntity>?>) {
                // An empty list is non-null and is still published as success; only a missing list
                // or a non-200 code becomes an error.
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            // Failures reported by the observer itself are forwarded with their code and message
            // unchanged.
            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }
}

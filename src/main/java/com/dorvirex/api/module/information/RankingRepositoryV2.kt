/*
 * Fetches one page of the daily Q&A ranking for a date and posts loading, then success or error,
 * into the caller's LiveData.
 */
package com.dorvirex.api.module.information

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.entity.DailyQaRankingResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient

class RankingRepositoryV2 : RetrofitClient<DailyQaRankingApi>() {
    fun getDailyQaRanking(liveData: MutableLiveData<ResponseResource<DailyQaRankingResponse>>, page :Int, date: Int){
        liveData.value = ResponseResource.loading()
        // The call takes date before page, the reverse of this method's parameters, and asks for
        // 20 entries per page. A code of 200 alone counts as success; data is not checked, and the
        // whole response is posted.
        subscribe(mService.getDailyQaRanking(date,page,20), object : ResponseObserver<DailyQaRankingResponse>() {
            override fun success(data: DailyQaRankingResponse) {
                if (data.code == 200){
                    liveData.value = ResponseResource.success(data)
                }else{
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }
}

/*
 * Wraps GuessApi calls for voting in the same loading-then-result LiveData pattern. Each method
 * posts loading, subscribes to the service request, and maps the reply to success only on code
 * 200, with the read calls also requiring a non-null payload. Errors reported by the observer are
 * forwarded with their code and message unchanged.
 */
package com.dorvirex.api.module.my

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.entity.GuessingInfoEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse
import java.util.LinkedHashMap

class GuessingRepository : RetrofitClient<GuessApi>() {

    /**
     * Fetches the index entity with a fixed page size of 10; a code-200 reply with null data is
     * reported as error(200, msg).
     */
    fun getGuessingInfo(liveData:MutableLiveData<ResponseResource<GuessingInfoEntity>>, page:Int, type:Int){
        liveData.value = ResponseResource.loading()
        subscribe(mService.getGuessIndex(page,10,type), object:ResponseObserver<WrapResponse<GuessingInfoEntity>>(){
            override fun success(data: WrapResponse<GuessingInfoEntity>) {
                val t = data.data
                if(data.code == 200 && t != null){
                    liveData.value = ResponseResource.success(t)
                }else{
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }
        })

    }

    /**
     * An empty rule string is non-null and therefore treated as success.
     */
    fun getGuessingRule(liveData:MutableLiveData<ResponseResource<String>>){
        liveData.value = ResponseResource.loading()
        subscribe(mService.getGuessRules(), object : ResponseObserver<WrapResponse<String>>(){
            override fun success(data: WrapResponse<String>) {
                val t = data.data
                if(data.code == 200 && t != null){
                    liveData.value = ResponseResource.success(t)
                }else{
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }

        })
    }


    /**
     * Builds the vote body in insertion order _id, vote_type, vote_num, pay_token; the parameter
     * voteType is sent under the key vote_type. Nothing here checks vote_num, so zero or negative
     * counts reach the server as given.
     */
    fun guessingVote(liveData:MutableLiveData<ResponseResource<String>>, _id:String, voteType:Int, vote_num:Int, pay_token:String){
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["_id"] = _id
        hashMap["vote_type"] = voteType
        hashMap["vote_num"] = vote_num
        hashMap["pay_token"] = pay_token

        liveData.value = ResponseResource.loading()
        subscribe(mService.submitVote(hashMap), object : ResponseObserver<WrapResponse<String>>(){
            override fun success(data: WrapResponse<String>) {
                // The payload is ignored; success carries an empty string whenever the code is
                // 200.
                if(data.code == 200){
                    liveData.value = ResponseResource.success("")
                }else{
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }
        })

    }


}

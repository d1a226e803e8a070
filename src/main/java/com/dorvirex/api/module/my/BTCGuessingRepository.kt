/*
 * Exposes the guessing endpoints of BtcGuessApi as LiveData-driven calls. Each public method first
 * posts a loading state and then subscribes to the matching service request. Its callbacks then
 * replace that state with a success or an error ResponseResource. A server reply counts as success
 * only when its code is 200, and for the read calls only when its payload is also non-null. Any
 * other reply, and any failure reported through error, becomes an error carrying that code and
 * message. The nested observer classes repeat the same mapping but receive their target LiveData
 * through a field that must be set before use.
 */
package com.dorvirex.api.module.my

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.api.module.my.entity.BTCGuessingShareEntity
import com.dorvirex.api.module.my.entity.BTCGuessingTextEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse
import java.util.LinkedHashMap

class BTCGuessingRepository : RetrofitClient<BtcGuessApi>() {

    /**
     * Fetches one page of history with a fixed page size of 10; page and type are passed through
     * unchanged to getGuessHistory.
     */
    fun getGuessingHistory(liveData:MutableLiveData<ResponseResource<WrapPageData<BTCGuessingHomeEntity.GuessingData>>>, page:Int, type:Int){
        // Set synchronously before the request, so observers see loading before any reply arrives;
        // LiveData.setValue requires the main thread, so this method must be called from it.
        liveData.value = ResponseResource.loading()
        subscribe(mService.getGuessHistory(page,10,type), object:ResponseObserver<WrapResponse<WrapPageData<BTCGuessingHomeEntity.GuessingData>>>(){
            override fun success(data: WrapResponse<WrapPageData<BTCGuessingHomeEntity.GuessingData>>) {
                val t = data.data
                // A reply with code 200 but a null data field is still reported as an error, for
                // example code 200 with no data gives error(200, msg) rather than success.
                if(data.code == 200 && t != null){
                    liveData.value = ResponseResource.success(t)
                }else{
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            // Handles failures delivered through the observer rather than as a server reply,
            // forwarding the code and message as they arrive.
            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code,msg)
            }
        })
    }

    /**
     * Loads the home entity with the same reply mapping as getGuessingHistory, without paging.
     */
    fun getGuessingInfo(liveData:MutableLiveData<ResponseResource<BTCGuessingHomeEntity>>){
        liveData.value = ResponseResource.loading()
        subscribe(mService.getGuessHome(), object : ResponseObserver<WrapResponse<BTCGuessingHomeEntity>>(){
            override fun success(data: WrapResponse<BTCGuessingHomeEntity>) {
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
     * The rule text arrives as a plain String payload; an empty string is still non-null and so
     * counts as success.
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
     * Pages through MagnatesData for one guess_id, again 10 items per page, with type forwarded as
     * given.
     */
    fun getStarList(liveData:MutableLiveData<ResponseResource<WrapPageData<BTCGuessingHomeEntity.MagnatesData>>>,page:Int, type:Int, guess_id:String){
        liveData.value = ResponseResource.loading()
        subscribe(mService.getMagnatesList(page,10,type, guess_id), object : ResponseObserver<WrapResponse<WrapPageData<BTCGuessingHomeEntity.MagnatesData>>>(){
            override fun success(data: WrapResponse<WrapPageData<BTCGuessingHomeEntity.MagnatesData>>) {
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
     * Submits a prediction as a two-entry map; LinkedHashMap keeps guess_id before predict_usdt in
     * iteration order.
     */
    fun guessing(liveData:MutableLiveData<ResponseResource<String>>,guess_id:String, predict_usdt:String){
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["guess_id"] = guess_id
        hashMap["predict_usdt"] = predict_usdt

        liveData.value = ResponseResource.loading()
        subscribe(mService.submitUsdtGuess(hashMap), object : ResponseObserver<WrapResponse<String>>(){
            override fun success(data: WrapResponse<String>) {
                // Only the code is checked here: the payload is discarded and success always
                // carries an empty string, so callers learn only that the submit was accepted.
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

    /**
     * Applies the same 200-plus-non-null rule as the read calls, but as a reusable class; liveData
     * is lateinit, so it must be assigned before the observer is subscribed or the first callback
     * throws UninitializedPropertyAccessException.
     */
    class GuessingShareInfoObserver : ResponseObserver<WrapResponse<BTCGuessingShareEntity>>() {
        lateinit var liveData:MutableLiveData<ResponseResource<BTCGuessingShareEntity>>
        override fun success(data: WrapResponse<BTCGuessingShareEntity>) {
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

    }
    /**
     * Mirrors GuessingShareInfoObserver for BTCGuessingTextEntity, with the same requirement that
     * liveData is set before any callback runs.
     */
    class GuessingTextObserver : ResponseObserver<WrapResponse<BTCGuessingTextEntity>>() {
        lateinit var liveData:MutableLiveData<ResponseResource<BTCGuessingTextEntity>>
        override fun success(data: WrapResponse<BTCGuessingTextEntity>) {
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

    }


    /**
     * Works like the submit path in guessing: code 200 alone means success and the result is an
     * empty string; liveData must be assigned before subscribing.
     */
    class SubmitWinInfoObserver : ResponseObserver<WrapResponse<String>>() {
        lateinit var liveData:MutableLiveData<ResponseResource<String>>
        override fun success(data: WrapResponse<String>) {
            if(data.code == 200){
                liveData.value = ResponseResource.success("")
            }else{
                liveData.value = ResponseResource.error(data.code,data.msg)
            }
        }

        override fun error(code: Int, msg: String) {
            liveData.value = ResponseResource.error(code,msg)
        }
    }


}

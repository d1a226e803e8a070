/*
 * Builds request maps and passes each call to the inherited subscribe: one creates an app order
 * from a goods id, the other checks an order and adapts its wrapped reply.
 */
package com.dorvirex.api.module.circle

import com.dorvirex.api.module.circle.entity.WXPayInfoEntity
import com.dorvirex.api.net.ResponseNonNullDataCallbackImpl
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse

class CircleRepository : RetrofitClient<PayApi>() {

    /**
     * 请求微信支付信息
     */
    fun requestWxPayInfo(goods_id: String, observer: ResponseObserver<WXPayInfoEntity>) {
        // LinkedHashMap keeps goods_id before req_type when iterated.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["goods_id"] = goods_id
        map["req_type"] = "APP"
        subscribe(mService.createOrder(map), ResponseNonNullDataCallbackImpl(observer))
    }

    /**
     * 校验微信支付订单
     */
    fun checkWxPayOrder(order_no: String, observer: ResponseObserver<String>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["order_no"] = order_no
        subscribe(mService.checkOrder(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                // Only code 200 counts as success, and a null data field reaches the observer as
                // an empty string.
                if (data.code == 200) {
                    observer.success(data.data ?: "")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            // Errors raised below the wrapper pass through unchanged.
            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }

        })
    }


    /** The name the web page calls: checkWxPayOrder (an empty result means paid). */
    fun submitPostRecord(order_no: String, observer: ResponseObserver<String>) {
        // Same request and outcomes as checkWxPayOrder under another name.
        checkWxPayOrder(order_no, observer)
    }
}

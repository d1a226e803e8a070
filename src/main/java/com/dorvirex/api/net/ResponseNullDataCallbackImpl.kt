/*
 * Forwards only the outcome of a WrapResponse<String>: code 200 calls success with an empty string
 * and ignores data, while any other code or error passes code and msg on.
 */
package com.dorvirex.api.net

import com.dorvirex.api.response.WrapResponse

/**
 * 数据类型为空 RESPONSE封装类 回调结果 的实现
 */
class ResponseNullDataCallbackImpl(private val observer: ResponseObserver<String>) :
    ResponseObserver<WrapResponse<String>>() {

    override fun success(data: WrapResponse<String>) {
        if (data.code == 200) {
            observer.success("")
            return
        }
        observer.error(data.code, data.msg)
    }

    override fun error(code: Int, msg: String) {
        observer.error(code, msg)
    }
}

/*
 * Unwraps a WrapResponse for a plain observer: code 200 with non-null data goes to success, and
 * anything else goes to error.
 */
package com.dorvirex.api.net

import com.dorvirex.api.response.WrapResponse

/**
 * 数据类型不为空 RESPONSE封装类 回调结果 的实现
 */
class ResponseNonNullDataCallbackImpl<Data>(private val observer: ResponseObserver<Data>) :
    ResponseObserver<WrapResponse<Data>>() {

    override fun success(data: WrapResponse<Data>) {
        if (data.code == 200) {
            // The return skips the error call below, so a 200 with null data still reaches
            // error(200, msg).
            data.data?.run {
                observer.success(this)
                return
            }
        }
        observer.error(data.code, data.msg)
    }

    override fun error(code: Int, msg: String) {
        observer.error(code, msg)
    }
}

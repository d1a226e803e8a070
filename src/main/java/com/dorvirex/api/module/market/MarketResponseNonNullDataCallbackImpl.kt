/*
 * Unwraps a WrapResponse for an inner observer. That observer's success gets the non-null data
 * only when code is 1; other codes, null data and transport errors all reach its error.
 */
package com.dorvirex.api.module.market

import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapResponse

class MarketResponseNonNullDataCallbackImpl<Data>(
    private val observer: ResponseObserver<Data>
) : ResponseObserver<WrapResponse<Data>>() {

    override fun success(data: WrapResponse<Data>) {
        if (data.code == 1 && data.data != null) {
            observer.success(data.data)
        } else {
            observer.error(data.code, data.msg)
        }
    }

    override fun error(code: Int, msg: String) {
        observer.error(code, msg)
    }
}

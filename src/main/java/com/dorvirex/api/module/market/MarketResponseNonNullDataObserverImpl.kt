/*
 * Drives a LiveData through loading and then success or error from a WrapResponse. Loading is set
 * at construction, so creating the observer marks the request as started.
 */
package com.dorvirex.api.module.market

import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapResponse

class MarketResponseNonNullDataObserverImpl<Data>(
    private val liveData: MutableLiveData<ResponseResource<Data>>
) : ResponseObserver<WrapResponse<Data>>() {

    /**
     * LiveData.value may only be set on the main thread, so construction and both callbacks must
     * run there.
     */
    init {
        liveData.value = ResponseResource.loading()
    }

    override fun success(data: WrapResponse<Data>) {
        if (data.code == 1 && data.data != null) {
            liveData.value = ResponseResource.success(data.data)
        } else {
            liveData.value = ResponseResource.error(data.code, data.msg)
        }
    }

    override fun error(code: Int, msg: String) {
        liveData.value = ResponseResource.error(code, msg)
    }
}

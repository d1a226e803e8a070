/*
 * Turns WrapResponse results into ResponseResource states on a LiveData: loading at construction,
 * success for code 200 with non-null data, and error otherwise, including errors passed to
 * error().
 */
package com.dorvirex.api.net

import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.response.WrapResponse

/**
 * 数据类型不为空 RESPONSE封装类 livedata监听结果 的实现
 */
class ResponseNonNullDataObserverImpl<Data>(private val liveData: MutableLiveData<ResponseResource<Data>>) :
    ResponseObserver<WrapResponse<Data>>() {
    init {
        // LiveData.setValue must run on the main thread, so the observer has to be created there.
        liveData.value = ResponseResource.loading()
    }

    override fun success(data: WrapResponse<Data>) {
        if (data.code == 200) {
            data.data?.run {
                liveData.value = ResponseResource.success(this)
                return
            }
        }
        liveData.value = ResponseResource.error(data.code, data.msg)
    }

    override fun error(code: Int, msg: String) {
        liveData.value = ResponseResource.error(code, msg)
    }
}

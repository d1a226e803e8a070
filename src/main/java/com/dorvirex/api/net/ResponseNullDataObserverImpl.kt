/*
 * Maps a WrapResponse<String> to a ResponseResource on a LiveData and ignores the payload: code
 * 200 posts success with an empty string, and other codes post error with code and msg.
 */
package com.dorvirex.api.net

import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.response.WrapResponse

/**
 * 数据类型为空 RESPONSE封装类 livedata监听结果 的实现
 */
class ResponseNullDataObserverImpl(private val liveData: MutableLiveData<ResponseResource<String>>) :
    ResponseObserver<WrapResponse<String>>() {

    /**
     * No loading state is set; the LiveData changes only here and in error.
     */
    override fun success(data: WrapResponse<String>) {
        if (data.code == 200) {
            liveData.value = ResponseResource.success("")
            return
        }
        liveData.value = ResponseResource.error(data.code, data.msg)
    }

    override fun error(code: Int, msg: String) {
        liveData.value = ResponseResource.error(code, msg)
    }
}

/*
 * Fetches wiki entries and category lists from the wiki host and hands back each result. Three
 * methods first put a loading state into the caller's LiveData, then replace it with success or
 * error when the subscribed call finishes. refreshSingle sets no loading state and forwards the
 * outcome to the caller's observer instead.
 */
package com.dorvirex.api.module.baike

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse
import com.dorvirex.api.module.baike.entity.CategoryResponse
import com.dorvirex.api.net.ExtraParamsAction
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.data.WebUrls

/**
 * Every request here goes through mService, built for WebUrls.wikiHost with
 * ExtraParamsAction.NO_AUTH.
 */
class BaiKeRepository : RetrofitClient<BaikeApi>(WebUrls.wikiHost, ExtraParamsAction.NO_AUTH) {
    fun getBaiKeDetail(liveData: MutableLiveData<ResponseResource<BaikeDetailResponse>>, name: String) {
        // Set through value, not postValue, so call this on the main thread; loading always comes
        // before the result.
        liveData.value = ResponseResource.loading()
        subscribe(mService.getEntryDetail(name), object : ResponseObserver<BaikeDetailResponse>() {
            override fun success(data: BaikeDetailResponse) {
                liveData.value = ResponseResource.success(data)
            }

            override fun error(code: Int, message: String) {
                liveData.value = ResponseResource.error(code, message)
            }
        })
    }

    fun getCategoryList(liveData: MutableLiveData<ResponseResource<CategoryResponse>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // Page size is fixed at 10, so page 3 asks for the third group of ten.
        subscribe(mService.getCategoryList(page, 10), object : ResponseObserver<CategoryResponse>() {
            override fun success(data: CategoryResponse) {
                liveData.value = ResponseResource.success(data)
            }

            override fun error(code: Int, message: String) {
                liveData.value = ResponseResource.error(code, message)
            }
        })
    }

    fun getCategoryRecommend(liveData: MutableLiveData<ResponseResource<CategoryResponse>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getCategoryApp(), object : ResponseObserver<CategoryResponse>() {
            override fun success(data: CategoryResponse) {
                liveData.value = ResponseResource.success(data)
            }

            override fun error(code: Int, message: String) {
                liveData.value = ResponseResource.error(code, message)
            }
        })
    }

    /**
     * Uses no LiveData; the inner observer only relays success and error to the given one.
     */
    fun refreshSingle(observer: ResponseObserver<BaikeDetailResponse>) {
        subscribe(mService.refreshEntry(), object : ResponseObserver<BaikeDetailResponse>() {
            override fun success(data: BaikeDetailResponse) {
                observer.success(data)
            }

            override fun error(code: Int, message: String) {
                observer.error(code, message)
            }
        })
    }
}

/*
 * Loads one page of author column entries into the caller's LiveData. It publishes a loading state
 * first, then replaces it with a success or an error value from whichever observer callback fires.
 * The response envelope is unwrapped here, so observers see only the inner page data or an error
 * code and message.
 */
package com.dorvirex.api.module.author

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

class AuthorRepositoryV2 : RetrofitClient<AuthorApi>() {
    //获取用户专栏列表
    fun getAuthorColumnList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<Author>?>>, page: Int, typeId: Int
    ) {
        liveData.value = ResponseResource.loading()
        // Page size is fixed at 10; callers choose only the page number and the type filter.
        subscribe(mService.getAuthorList(page, 10, typeId), object : ResponseObserver<WrapResponse<WrapPageData<Author>?>>() {
            override fun success(data: WrapResponse<WrapPageData<Author>?>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value =
                        ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }
}

/*
 * Turns a paged market article reply into a ResponseResource on liveData. It counts as success
 * only when code is 200 and the page is present; every other outcome becomes an error.
 */
package com.dorvirex.api.module.market

import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.entity.MarketArticleEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

class JGZMarketRepositoryArticleListObserver : ResponseObserver<WrapResponse<WrapPageData<MarketArticleEntity>>>() {

    /**
     * Must be assigned before any callback runs, since reading an unset lateinit property throws.
     */
    lateinit var liveData: MutableLiveData<ResponseResource<WrapPageData<MarketArticleEntity>>>

    override fun success(data: WrapResponse<WrapPageData<MarketArticleEntity>>) {
        // A reply with code 200 but null data still becomes an error carrying code 200 and msg.
        if (data.code == 200 && data.data != null) {
            liveData.value = ResponseResource.success(data.data)
        } else {
            liveData.value = ResponseResource.error(data.code, data.msg)
        }
    }

    override fun error(code: Int, msg: String) {
        liveData.value = ResponseResource.error(code, msg)
    }
}

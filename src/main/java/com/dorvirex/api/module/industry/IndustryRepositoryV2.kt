/*
 * Fetches industry classes, cases, articles, an index bundle and a filtered industry list through
 * the inherited mService, and reports each result into a caller-supplied MutableLiveData wrapped
 * in ResponseResource. Every method follows the same order: set a loading resource, hand the call
 * and an anonymous ResponseObserver to the inherited subscribe, then replace that value with
 * success or error. A reply counts as success only when code is 200 and data is non-null. Anything
 * else, and failures sent to error, becomes an error resource carrying the code and message. The
 * paged calls all request 10 items per page.
 */
package com.dorvirex.api.module.industry

import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.industry.entity.IndustryCaseEntity
import com.dorvirex.api.module.industry.entity.IndustryClassEntity
import com.dorvirex.api.module.industry.entity.IndustryEntity
import com.dorvirex.api.module.industry.entity.IndustryIndexEntity
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

class IndustryRepositoryV2 : RetrofitClient<IndustryApi>() {


    //获取行业分类列表
    fun getIndustryClass(liveData: MutableLiveData<ResponseResource<List<IndustryClassEntity>?>>) {
        // LiveData's value setter must run on the main thread, so callers invoke these methods
        // from it; loading is set before the request so observers can show progress until success
        // or error overwrites it.
        liveData.value = ResponseResource.loading()
        subscribe(mService.getClassData(), object : ResponseObserver<WrapResponse<List<IndustryClassEntity>?>>() {
            override fun success(response: WrapResponse<List<IndustryClassEntity>?>) {
                // Both checks are needed: code 200 with null data still becomes error(200, msg),
                // and code 500 with data present is also an error, so a success resource never
                // carries null data.
                if (response.code == 200 && response.data != null) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            // Handles failures that arrive with no WrapResponse to inspect; the code and message
            // are forwarded unchanged as an error resource.
            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    fun getIndustryCaseList(liveData: MutableLiveData<ResponseResource<WrapPageData<IndustryCaseEntity?>?>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // page is passed through as given, and the page size is fixed at 10 here and in the other
        // paged calls.
        subscribe(mService.getCaseList(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<IndustryCaseEntity?>?>>() {
            override fun success(response: WrapResponse<WrapPageData<IndustryCaseEntity?>?>) {
                if (response.code == 200 && response.data != null) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Same flow as the case list, but it yields pages of ArticleListEntity.
     */
    fun getIndustryArticleList(liveData: MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity?>?>>, page: Int) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getArticleList(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<ArticleListEntity?>?>>() {
            override fun success(response: WrapResponse<WrapPageData<ArticleListEntity?>?>) {
                if (response.code == 200 && response.data != null) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Unpaged: a single call returns one IndustryIndexEntity that holds the class, case and
     * article lists together.
     */
    fun getIndustryIndex(liveData: MutableLiveData<ResponseResource<IndustryIndexEntity?>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getIndustryIndex(), object : ResponseObserver<WrapResponse<IndustryIndexEntity?>>() {
            override fun success(response: WrapResponse<IndustryIndexEntity?>) {
                if (response.code == 200 && response.data != null) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    fun getIndustryServerList(liveData: MutableLiveData<ResponseResource<WrapPageData<IndustryEntity?>?>>, upper_class_id: String, class_id: String, page: Int) {
        liveData.value = ResponseResource.loading()
        // upper_class_id and class_id are forwarded unchanged and in this order, followed by page
        // and the fixed size of 10.
        subscribe(mService.getIndustryList(upper_class_id, class_id, page, 10), object : ResponseObserver<WrapResponse<WrapPageData<IndustryEntity?>?>>() {
            override fun success(response: WrapResponse<WrapPageData<IndustryEntity?>?>) {
                if (response.code == 200 && response.data != null) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }
}

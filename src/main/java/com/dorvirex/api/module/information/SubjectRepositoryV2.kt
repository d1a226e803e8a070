/*
 * Loads subject detail pages, the subject list and the followed-subject list, each posting loading
 * and then success or error into a caller-supplied LiveData. None of these results are cached
 * locally.
 */
package com.dorvirex.api.module.information

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse.SubjectDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

class SubjectRepositoryV2 : RetrofitClient<SubjectApi>() {

    /**
     * Requests one page of a subject's articles, 10 per page.
     */
    fun getSubjectDetail(liveData: MutableLiveData<ResponseResource<SubjectDetailWrapResponse>>, page: Int, subject_id: String) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getSubjectArticleList(page, 10, subject_id), object : ResponseObserver<SubjectDetailWrapResponse>(){
            override fun success(data: SubjectDetailWrapResponse) {
                // Success needs both the article data and subject_data present; if either is null,
                // an error with the server's code and msg is posted. The whole response object is
                // posted, not just its data.
                if (data.code == 200 && data.data != null && data.subject_data != null){
                    liveData.value = ResponseResource.success(data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Pages by page number, 10 subjects per page, and posts only the unwrapped page data.
     */
    fun getSubjectList(liveData: MutableLiveData<ResponseResource<WrapPageData<SubjectDetailEntity>>>, page: Int) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getSubjectList(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>>>(){
            override fun success(data: WrapResponse<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>>) {
                if (data.code == 200 && data.data != null){
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Sends no paging arguments, so this returns whatever single reply the server gives for
     * followed subjects.
     */
    fun getSubjectAttentionList(liveData: MutableLiveData<ResponseResource<WrapPageData<SubjectDetailEntity>>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getSubjectAttentionList(), object : ResponseObserver<WrapResponse<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>>>(){
            override fun success(data: WrapResponse<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>>) {
                if (data.code == 200 && data.data != null){
                    liveData.value = ResponseResource.success(data.data)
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

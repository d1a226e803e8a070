/*
 * Groups author-profile calls: following or unfollowing a column, loading an author's detail, and
 * paging through that author's columns. The two loading methods publish loading, then success or
 * error, into the caller's LiveData. The follow call reports through a plain ResponseObserver
 * instead, so the caller decides how to react. A response counts as success only with code 200,
 * and the detail and list calls also require non-null data.
 */
package com.dorvirex.api.module.author

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.author.entity.PersonalDetailEntity
import com.dorvirex.api.module.author.entity.ProjectListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

class PersonalRepositoryV2 : RetrofitClient<AuthorDetailApi>() {

    //关注/取关专栏
    fun attentionProject(
        projectId: String, typeNum: Int, observer: ResponseObserver<String>
    ) {
        val map = mutableMapOf<String, Any>()
        map["project_id"] = projectId
        // typeNum is passed through unchanged, so its meaning is set by the caller.
        map["type_num"] = typeNum
        subscribe(mService.attentionProject(map), object : ResponseObserver<WrapResponse<String?>>() {
            override fun success(data: WrapResponse<String?>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    //获取作者详情
    fun getPersonalDetail(
        liveData: MutableLiveData<ResponseResource<PersonalDetailEntity?>>,
        authorId: String
    ) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getPersonalDetail(authorId), object : ResponseObserver<WrapResponse<PersonalDetailEntity?>>() {
            override fun success(data: WrapResponse<PersonalDetailEntity?>) {
                // If the code is 200 but data is null, the error branch runs and reports code 200
                // with the response message.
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

    //获取作者专栏列表
    fun getProjectList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<ProjectListEntity>?>>,
        page: Int,
        abbreviation: String
    ) {
        liveData.value = ResponseResource.loading()
        // Page size is fixed at 10 and the fourth argument at 3; only the page and the
        // abbreviation vary per call.
        subscribe(mService.getProjectList(page, 10, abbreviation, 3), object : ResponseObserver<WrapResponse<WrapPageData<ProjectListEntity>?>>() {
            override fun success(data: WrapResponse<WrapPageData<ProjectListEntity>?>) {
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

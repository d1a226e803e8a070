/*
 * Serves two separate subject lists backed by one SubjectRepositoryV2. A paged subject list goes
 * into subjectsLiveData. The list that loadMoreSubjects requests, getSubjectAttentionList, goes
 * into moreSubjectsLiveData. The UI must observe each LiveData on its own.
 */
package com.dorvirex.information.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.SubjectRepositoryV2
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * 专题列表 ViewModel
 */
class SubjectListViewModel(application: Application) : AndroidViewModel(application) {

    private val subjectRepository = SubjectRepositoryV2()

    val subjectsLiveData = MutableLiveData<ResponseResource<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>>>()
    /**
     * Fed only by loadMoreSubjects, which takes no page, so every call asks for the same request.
     */
    val moreSubjectsLiveData =
        MutableLiveData<ResponseResource<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>>>()

    /**
     * 加载更多专题
     */
    fun loadMoreSubjects() {
        subjectRepository.getSubjectAttentionList(moreSubjectsLiveData)
    }

    /**
     * 加载专题列表
     */
    fun loadSubjects(page: Int) {
        // Each page result replaces the previous value, and the observer decides whether to append
        // it.
        subjectRepository.getSubjectList(subjectsLiveData, page)
    }

    /**
     * 取消所有请求
     */
    fun cancelRequests() {
        // One repository backs both loads, so this cancels whichever of them is pending.
        subjectRepository.unSubscribe()
    }
}

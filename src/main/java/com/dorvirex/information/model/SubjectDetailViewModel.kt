/*
 * Subject detail view model. Detail pages come from SubjectRepositoryV2 into
 * subjectDetailLiveData. Following and unfollowing the subject go through CommonRepositoryV2 and
 * report to the caller's observer. cancelRequests unsubscribes both repositories.
 */
package com.dorvirex.information.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.information.SubjectRepositoryV2
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

/**
 * 专题详情 ViewModel
 */
class SubjectDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val subjectRepository = SubjectRepositoryV2()
    /**
     * Kept separate from subjectRepository, so cancelRequests must cancel each one.
     */
    private val commonRepository = CommonRepositoryV2()

    val subjectDetailLiveData = MutableLiveData<ResponseResource<SubjectDetailWrapResponse>>()

    /**
     * 加载专题详情
     */
    fun loadSubjectDetail(page: Int, subject_id: String) {
        // The page number and subject_id go to the repository together, and each result replaces
        // the previous LiveData value.
        subjectRepository.getSubjectDetail(subjectDetailLiveData, page, subject_id)
    }

    /**
     * 关注专题
     */
    fun followSubject(subject_id: String, observer: ResponseObserver<String>) {
        // Only observer learns the result, so the page must update its own follow state or reload
        // the detail.
        commonRepository.attentionSubject(subject_id, observer)
    }

    /**
     * 取消关注专题
     */
    fun unfollowSubject(subject_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttentionSubject(subject_id, observer)
    }

    /**
     * 取消所有请求
     */
    fun cancelRequests() {
        subjectRepository.unSubscribe()
        commonRepository.unSubscribe()
    }
}

/*
 * Wraps the question and common repositories for a circle detail screen. Page loads land in
 * detailLiveData, while vote and look calls answer through the observer the caller passes.
 * unSubscribeAll stops pending work in both repositories.
 */
package com.dorvirex.question.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.question.QsRepositoryV2
import com.dorvirex.api.module.question.entity.CircleDetailWrapEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

class CircleDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val qsRepository = QsRepositoryV2()
    private val commonRepository = CommonRepositoryV2()
    val detailLiveData = MutableLiveData<ResponseResource<CircleDetailWrapEntity>>()
    /**
     * Nothing is returned; the repository posts the result to detailLiveData, so an observer must
     * already be registered there to see it.
     */
    fun loadCircleDetail(page: Int, problem_subject_id: String, pageNum: Int) {
        qsRepository.getCircleDetailList(detailLiveData, page, problem_subject_id, pageNum)
    }

    fun unSubscribeAll() {
        qsRepository.unSubscribe()
        commonRepository.unSubscribe()
    }

    fun voteQuestion(_id: String, observer: ResponseObserver<String>) {
        commonRepository.qsVote(_id, observer)
    }

    fun lookQuestion(_id: String, pay_token: String, observer: ResponseObserver<String>) {
        qsRepository.lookQuestion(_id, pay_token, observer)
    }
}

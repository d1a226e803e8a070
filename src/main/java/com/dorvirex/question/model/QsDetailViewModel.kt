/*
 * View model for a single question's detail. loadQuestionDetail fetches the question by id into
 * detailLiveData through QsRepositoryV2. Votes go through CommonRepositoryV2 and looks through
 * QsRepositoryV2, and both report to an observer the caller supplies. unSubscribeAll covers both
 * repositories because requests may be pending in either.
 */
package com.dorvirex.question.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.question.QsRepositoryV2
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

class QsDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val qsRepository = QsRepositoryV2()
    private val commonRepository = CommonRepositoryV2()
    val detailLiveData = MutableLiveData<ResponseResource<QuestionListWrapEntity.QuestionListEntity>>()
    fun loadQuestionDetail(_id: String) {
        qsRepository.getQsDetail(detailLiveData, _id)
    }

    fun unSubscribeAll() {
        qsRepository.unSubscribe()
        commonRepository.unSubscribe()
    }

    /**
     * Unlike loadQuestionDetail, the result goes to the given observer, not to a LiveData field.
     */
    fun voteQuestion(_id: String, observer: ResponseObserver<String>) {
        commonRepository.qsVote(_id, observer)
    }

    fun lookQuestion(_id: String, pay_token: String, observer: ResponseObserver<String>) {
        qsRepository.lookQuestion(_id, pay_token, observer)
    }
}

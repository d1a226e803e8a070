/*
 * View model behind the question editing screen, built on one QsRepositoryV2 that feeds three
 * LiveData fields: the free-quota check, the qsRule result and the submit result. No load or
 * submit call returns a value; callers observe the matching field, and unSubscribe stops the
 * repository's pending requests.
 */
package com.dorvirex.question.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.question.QsRepositoryV2
import com.dorvirex.api.module.question.entity.SubmitQsFreeEntity
import com.dorvirex.api.net.ResponseResource

class QsEditViewModel(application: Application) : AndroidViewModel(application) {
    private val qsRepository = QsRepositoryV2()
    val freeEntityLiveData = MutableLiveData<ResponseResource<SubmitQsFreeEntity>>()
    val answerLiveData = MutableLiveData<ResponseResource<String>>()
    fun loadFreeQuota() {
        qsRepository.checkFreeBtn(freeEntityLiveData)
    }

    fun loadAnswer() {
        qsRepository.qsRule(answerLiveData)
    }

    fun unSubscribe() {
        qsRepository.unSubscribe()
    }

    val submitResultLiveData = MutableLiveData<ResponseResource<String>>()
    /**
     * All seven values go to submitQs in the same order and are not checked here; the amounts
     * arrive as strings, and pay_token is whatever the caller obtained.
     */
    fun submitQuestion(
            content: String,
            answer_tl_id: String,
            reward_tlbc: String,
            onlooker_tlbc: String,
            circleId: String,
            topic_id: String,
            pay_token: String
    ) {
        qsRepository.submitQs(
                submitResultLiveData,
                content,
                answer_tl_id,
                reward_tlbc,
                onlooker_tlbc,
                circleId,
                topic_id,
                pay_token
        )
    }
}

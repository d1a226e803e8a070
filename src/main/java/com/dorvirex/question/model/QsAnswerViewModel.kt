/*
 * View model for posting an answer: submitAnswer sends content for problem_id through
 * QsRepositoryV2, the result arrives in answerLiveData rather than as a return value, and
 * unSubscribe stops the repository's pending requests.
 */
package com.dorvirex.question.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.question.QsRepositoryV2
import com.dorvirex.api.net.ResponseResource

class QsAnswerViewModel(application: Application) : AndroidViewModel(application) {
    private val qsRepository = QsRepositoryV2()
    val answerLiveData = MutableLiveData<ResponseResource<String>>()
    fun unSubscribe(){
        qsRepository.unSubscribe()
    }

    fun submitAnswer(content: String, problem_id: String) {
        qsRepository.submitAnswer(answerLiveData, content, problem_id)
    }
}

/*
 * View model for paged question lists. loadQuestionList forwards a page number, four flags and two
 * ids to QsRepositoryV2, and the page arrives in questionListLiveData. Voting and looking report
 * to observers the caller supplies. unSubscribeAll stops pending requests in both repositories, so
 * it covers list, vote and look calls alike.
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

class QsListViewModel(application: Application) : AndroidViewModel(application) {
    private val qsRepository = QsRepositoryV2()
    private val commonRepository = CommonRepositoryV2()
    val questionListLiveData = MutableLiveData<ResponseResource<QuestionListWrapEntity>>()
    /**
     * flag1 to flag4 keep their positions when passed to getQuestionPage; because all four share a
     * type, swapping two of them would change the request without a compile error.
     */
    fun loadQuestionList(
        page: Int,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean,
        flag4: Boolean,
        user_id: String,
        answer_tl_id: String
    ) {
        qsRepository.getQuestionPage(
            questionListLiveData,
            page,
            flag1,
            flag2,
            flag3,
            flag4,
            user_id,
            answer_tl_id
        )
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

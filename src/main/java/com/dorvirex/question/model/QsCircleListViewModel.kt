/*
 * View model for a paged list of question circles: loadCircleList requests one page from
 * QsRepositoryV2, the result is posted to circleListLiveData wrapped in WrapPageData, and
 * unSubscribe stops the repository's pending requests.
 */
package com.dorvirex.question.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.question.QsRepositoryV2
import com.dorvirex.api.module.question.entity.QuestionCircleEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class QsCircleListViewModel(application: Application) : AndroidViewModel(application) {
    private val qsRepository = QsRepositoryV2()
    val circleListLiveData = MutableLiveData<ResponseResource<WrapPageData<QuestionCircleEntity>>>()
    fun loadCircleList(page: Int) {
        qsRepository.getQuestionCirclePage(circleListLiveData, page)
    }

    fun unSubscribe() {
        qsRepository.unSubscribe()
    }
}

/*
 * Serves the answers tab: loadQuestions has MyRepositoryV2 post pages from getMyAnswerList into
 * questionLiveData, and unsubscribe forwards to the repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * description: 我的提问2-我的回答
 */
class MyQuestionTabViewModel2(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()

    val questionLiveData = MutableLiveData<ResponseResource<WrapPageData<MyQuestionEntity>>>()

    /**
     * Only page is passed; the page size is left to the repository.
     */
    fun loadQuestions(page: Int) {
        repository.getMyAnswerList(questionLiveData, page)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

/*
 * Serves the invitations tab: loadQuestions has MyRepositoryV2 post pages from getMyInviteList
 * into questionLiveData, and unsubscribe forwards to the repository.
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
 * description: 我的提问1-我的邀请
 */
class MyQuestionTabViewModel1(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()

    val questionLiveData = MutableLiveData<ResponseResource<WrapPageData<MyQuestionEntity>>>()

    /**
     * Only page is passed; the page size is left to the repository.
     */
    fun loadQuestions(page: Int) {
        repository.getMyInviteList(questionLiveData, page)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

/*
 * Loads my comments page by page: loadComments has MyRepositoryV2 post each page into
 * commentLiveData for observers, and unsubscribe forwards to the repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * description: 我的评论列表
 */
class MyCommentListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()

    val commentLiveData = MutableLiveData<ResponseResource<WrapPageData<MessageCommentEntity>>>()

    /**
     * Only page is passed; the page size is left to the repository.
     */
    fun loadComments(page: Int) {
        repository.getMyCommentList(commentLiveData, page)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

/*
 * Loads pages of likes received: loadLikes has the message repository post each page into
 * likeLiveData for observers, and unsubscribe forwards to the same repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MessageRepository
import com.dorvirex.api.module.my.entity.MessageVoteEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * description: 点赞ViewModel
 */
class ByLikeListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MessageRepository()

    val likeLiveData = MutableLiveData<ResponseResource<WrapPageData<MessageVoteEntity>>>()

    /**
     * Only page is passed; the page size is left to the repository.
     */
    fun loadLikes(page: Int) {
        repository.getVoteList(likeLiveData, page)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

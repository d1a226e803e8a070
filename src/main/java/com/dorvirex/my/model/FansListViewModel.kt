/*
 * Loads pages of fans: loadFans has the message repository post each page into fansLiveData for
 * observers, and unsubscribe forwards to the same repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MessageRepository
import com.dorvirex.api.module.my.entity.MessageFansEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * description: 粉丝列表ViewModel
 */
class FansListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MessageRepository()

    val fansLiveData = MutableLiveData<ResponseResource<WrapPageData<MessageFansEntity>>>()

    /**
     * Only page is passed; the page size is left to the repository.
     */
    fun loadFans(page: Int) {
        repository.getFansList(fansLiveData, page)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

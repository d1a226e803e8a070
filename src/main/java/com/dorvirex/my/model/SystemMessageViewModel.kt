/*
 * Loads message-list pages into messageListLiveData and forwards two other message calls to one
 * repository. Paged results arrive as WrapPageData through the LiveData, while markMessageRead and
 * loadUnreadCount deliver only to the observer the caller supplies, so their results reach no
 * other observer of this ViewModel.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MessageRepository
import com.dorvirex.api.module.my.entity.MessageListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class SystemMessageViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: MessageRepository = MessageRepository()
    val messageListLiveData = MutableLiveData<ResponseResource<WrapPageData<MessageListEntity>>>()
    val resultLiveData = MutableLiveData<ResponseResource<String>>()



    /**
     * page is forwarded as given; no bounds are checked here.
     */
    fun loadMessageList(page: Int) {
        repository.getMessageList(messageListLiveData, page)
    }

    fun markMessageRead(message_id: String, observer: ResponseObserver<String>) {
        repository.messageRead(message_id, observer)
    }

    fun loadUnreadCount(observer: ResponseObserver<String>) {
        repository.messageReadSystemAll(observer)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }
}

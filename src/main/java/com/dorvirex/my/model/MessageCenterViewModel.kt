/*
 * Supplies the message center screen. loadMessageCenter posts the summary into
 * messageCenterLiveData, and loadCount calls messageReadAll and posts its string result into
 * countLiveData. unsubscribe forwards to the shared repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MessageRepository
import com.dorvirex.api.module.my.entity.MessageCenterEntity
import com.dorvirex.api.net.ResponseResource

/**
 * description: 消息中心ViewModel
 */
class MessageCenterViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MessageRepository()

    val messageCenterLiveData = MutableLiveData<ResponseResource<MessageCenterEntity>>()

    val countLiveData = MutableLiveData<ResponseResource<String>>()

    fun loadMessageCenter() {
        repository.getMessageCenterData(messageCenterLiveData)
    }

    /**
     * This calls messageReadAll, not a count query, whatever the method name suggests.
     */
    fun loadCount() {
        repository.messageReadAll(countLiveData)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}

/*
 * Connects a MessageView to an activity-scoped view model. loadMessageCenter requests the
 * message-center data and loadUnread requests the unread count, and each answer arrives through
 * its own LiveData observer registered in attachView. A failure from either request is shown to
 * the view as a message.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.MessageCenterEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.model.MessageCenterViewModel
import com.dorvirex.my.ui.message.MessagePresenter
import com.dorvirex.my.ui.message.MessageView

class MessageCenterPresenter : MessagePresenter() {
    private lateinit var viewModel: MessageCenterViewModel

    override fun attachView(view: MessageView?) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(MessageCenterViewModel::class.java)
        viewModel.messageCenterLiveData.observe(mView.activity,
            object : ResponseObserver<MessageCenterEntity>() {
            override fun success(t: MessageCenterEntity) {
                mView.showMessageCenter(t)
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

        })
        viewModel.countLiveData.observe(mView.activity, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

            // The count string itself is not used. A successful count only starts a fresh
            // message-center load, so loadUnread ends in showMessageCenter.
            override fun success(t: String) {
                loadMessageCenter()
            }

        })
    }

    override fun detachView() {
        // Releases the view model's subscriptions before the base class detaches.
        viewModel.unsubscribe()
        super.detachView()
    }

    override fun loadMessageCenter() {
        viewModel.loadMessageCenter()
    }

    override fun loadUnread() {
        viewModel.loadCount()
    }

}

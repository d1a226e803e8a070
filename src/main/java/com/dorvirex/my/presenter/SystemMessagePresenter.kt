/*
 * Pages a system-message list through SystemMessageViewModel and keeps the first page in a local
 * list that the view reads through getMessages. refresh and loadMore save previousPage and set
 * page before requesting, and the list observer restores previousPage on failure, so the counter
 * only stays moved when the server answers. Marking one message read, or all of them through
 * clearAll, sets read_status in the local list and notifies the view with a position or -1.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.MessageListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.SystemMessageViewModel
import com.dorvirex.my.ui.message.system.BaseSystemMessagePresenter
import com.dorvirex.my.ui.message.system.SystemMessageView

class SystemMessagePresenter : BaseSystemMessagePresenter() {

    /**
     * Holds first-page results only; later pages go straight to the view through showMessages.
     */
    private lateinit var messageList: MutableList<MessageListEntity>

    private var previousPage = 1

    private lateinit var viewModel : SystemMessageViewModel

    private var page = 1

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        // Cleared together with the page reset so a reattached view starts from an empty first
        // page; needs attachView to have run, as the list and viewModel are lateinit.
        messageList.clear()
        page = 1
    }

    override fun attachView(view: SystemMessageView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.activity).get(SystemMessageViewModel::class.java)
        viewModel.messageListLiveData.observe(view.activity, object : ResponseObserver<WrapPageData<MessageListEntity>>() {
            override fun success(data: WrapPageData<MessageListEntity>) {
                view.showContent()
                // The page number in the response, not the requested one, decides which branch
                // runs.
                page = data.page
                if (page == 1) {
                    if (data.list.isEmpty()) {
                        view.showMessage("")
                    }
                    messageList.clear()
                    messageList.addAll(data.list)
                    view.hideLoading()
                } else {
                    view.showMessages(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                view.showContent()
                if (page == 1) {
                    view.showToast(msg)
                    if(messageList.isEmpty()){
                        view.showMessage("加载失败，请稍后重试")
                    }
                } else {
                    view.loadError(msg)
                }
                // Example: refresh from page 2 sets page to 3; if that request fails, page goes
                // back to 2.
                page = previousPage
            }
        })

        viewModel.resultLiveData.observe(view.activity, object : ResponseObserver<String>() {
            override fun success(data: String) {
                // Also reached through clearAll, which posts its own success into resultLiveData.
                for (i in 0 until messageList.size) {
                    messageList[i].read_status = 1
                }
                view.updateUnreadCount(-1)
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })

        messageList = ArrayList()
    }

    override fun getMessages(): List<MessageListEntity> {
        return messageList
    }

    override fun refresh() {
        previousPage = page
        page += 1

        viewModel.loadMessageList(page)
    }

    /**
     * Marks one message read, then passes its list position to updateUnreadCount; on error the
     * list is left unchanged.
     */
    override fun deleteMessage(message_id: String, position: Int) {
        viewModel.markMessageRead(message_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                messageList[position].read_status = 1
                view.updateUnreadCount(position)
            }

            override fun error(code: Int, msg: String) {
            }
        })
    }

    override fun clearAll() {
        viewModel.loadUnreadCount(object : ResponseObserver<String>() {
            override fun success(data: String) {
                // Reuses the resultLiveData observer so every local message is marked read and the
                // view gets -1.
                viewModel.resultLiveData.value = ResponseResource.success(data)
                view.showToast("全部已读")
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }

    override fun loadMore() {
        previousPage = page
        page = 1

        viewModel.loadMessageList(page)
    }
}

/*
 * Handles the result of adding a favorite: on success it raises the stored collection count by
 * one, saves it, posts UserInfoUpdateEvent, shows a message and sets the loaded news'
 * collection_status to 1. presenter must be assigned before any callback.
 */
package com.dorvirex.newinformation.presenter

import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.UserInfoUpdateEvent
import com.dorvirex.data.store.UserSession
import org.greenrobot.eventbus.EventBus

class NewsDetailPresenterMark1: ResponseObserver<String>() {

    lateinit var presenter: NewsDetailPresenter

    override fun error(code: Int, msg: String) {
        presenter.view!!.showMessage(msg)
    }

    override fun success(data: String) {
        UserSession.getInstance().getUserInfo().apply {
            collection_num += 1
            UserSession.getInstance().saveUserInfo(this)
        }
        EventBus.getDefault().post(UserInfoUpdateEvent())
        presenter.view!!.showMessage("收藏成功")
        presenter.getNews()?.collection_status = 1
    }
}

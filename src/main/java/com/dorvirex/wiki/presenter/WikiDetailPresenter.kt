/*
 * Drives a wiki detail screen and its follow state. attachView binds a WikiDetailViewModel scoped
 * to the activity and observes its detail stream. loadDetail asks that model for the view's id,
 * and the observer caches and renders what comes back. follow and unfollow go through the same
 * model; on success they flip attention_status on the cached entity, update the view, change the
 * stored user's attention_count and post UserInfoChangedEvent. attachView must run before any
 * other method because viewModel is lateinit.
 */
package com.dorvirex.wiki.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.UserInfoChangedEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.wiki.model.WikiDetailViewModel
import com.dorvirex.wiki.ui.detail.WikiDetailBasePresenter
import com.dorvirex.wiki.ui.detail.WikiDetailView
import org.greenrobot.eventbus.EventBus

class WikiDetailPresenter : WikiDetailBasePresenter() {
    /**
     * Last detail delivered by the observer; it is null until the first successful load, so
     * getDetailEntity and the follow callbacks can see null.
     */
    private var detail: WikiDetailEntity? = null
    private lateinit var viewModel: WikiDetailViewModel

    override fun attachView(view: WikiDetailView) {
        super.attachView(view)
        // Scoped to the activity, so anything else in that activity that asks for
        // WikiDetailViewModel gets this same instance.
        viewModel = ViewModelProviders.of(mView.activity).get(WikiDetailViewModel::class.java)
        viewModel.detail.observe(mView.activity, object : ResponseObserver<WikiDetailEntity>() {
            override fun success(data: WikiDetailEntity) {
                detail = data
                mView.showContent()
                mView.showDetail(data)
            }

            // A failure still clears the loading state before the message is shown, and detail
            // keeps its previous value.
            override fun error(errorCode: Int, msg: String) {
                mView.showContent()
                mView.showMessage(msg)
            }

        })
    }

    override fun onDestroy() {
        viewModel.releaseRequests()
        super.onDestroy()
    }

    override fun loadDetail() {
        viewModel.loadDetail(mView.getSId())
    }

    override fun getDetailEntity() = detail
    override fun follow(s_id: String) {
        viewModel.follow(s_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                // With no detail loaded yet, only the view and the user counter change.
                detail?.attention_status = 1
                mView.setFollowed(true)
                // Reads the stored user, raises attention_count by one (for example 4 becomes 5)
                // and saves it back before the event tells listeners to reread it.
                UserSession.instance.getUserInfo().apply {
                    attention_count++
                    UserSession.instance.saveUserInfo(this)
                }
                EventBus.getDefault().post(UserInfoChangedEvent())
                mView.showMessage("关注成功")
            }

            override fun error(errorCode: Int, msg: String) {
                mView.showMessage(msg)
            }

        })
    }

    override fun unfollow(s_id: String) {
        viewModel.unfollow(s_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                detail?.attention_status = 0
                mView.setFollowed(false)
                UserSession.instance.getUserInfo().apply {
                    attention_count--
                    UserSession.instance.saveUserInfo(this)
                }
                EventBus.getDefault().post(UserInfoChangedEvent())
                mView.showMessage("已取消关注")
            }

            override fun error(errorCode: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }
}

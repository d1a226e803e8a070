/*
 * Drives an author's personal page: it loads the author's detail through an activity-scoped view
 * model and applies follow and unfollow actions for both users and projects. attachView must run
 * first, because it creates the view model and caches each loaded detail in detail, and every
 * other method uses that view model. Each successful follow or unfollow edits the cached detail in
 * place and redraws the attention state. It then moves attention_count on the stored user info by
 * one, saves it and posts AttentionChangeEvent on the default EventBus. Failures only show the
 * returned message.
 */
package com.dorvirex.author.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.author.entity.PersonalDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.author.model.PersonalDetailViewModel
import com.dorvirex.author.ui.personal.PersonalPresenter2
import com.dorvirex.author.ui.personal.PersonalView
import com.dorvirex.data.event.AttentionChangeEvent
import com.dorvirex.data.store.UserSession
import org.greenrobot.eventbus.EventBus

class PersonalPresenter : PersonalPresenter2() {
    private lateinit var viewModel: PersonalDetailViewModel
    /**
     * Null until the first successful load; it is the same object that the follow and unfollow
     * handlers later change.
     */
    private var detail: PersonalDetailEntity? = null

    override fun detachView() {
        viewModel.clearSubscriptions()
        super.detachView()
    }

    override fun followUser(s_id: String) {
        viewModel.follow(s_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                // If no detail has loaded yet, the page data is left alone, but the session count
                // below still changes.
                detail?.run {
                    attention_status = 1
                    fan_num += 1
                }

                view.refreshAttentionState()

                // 更新用户信息中的关注数
                val entity = UserSession.getInstance().userInfo
                // The logged-in user's own following count rises by one, the same as when a
                // project is followed.
                entity.attention_count++
                UserSession.getInstance().saveUserInfo(entity)
                // Posted after the save, so a receiver that reads UserSession sees the new count.
                EventBus.getDefault().post(AttentionChangeEvent())

                view.showMessage("关注成功")
            }
        })
    }

    override fun followProject(project_id: String) {
        viewModel.likeProject(project_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                detail?.run {
                    attention_status = 1
                    // A project follow raises project_attention_num instead of fan_num;
                    // attention_count is still raised below.
                    project_attention_num += 1
                }

                view.refreshAttentionState()

                // 更新用户信息中的关注数
                val entity = UserSession.getInstance().userInfo
                entity.attention_count++
                UserSession.getInstance().saveUserInfo(entity)
                EventBus.getDefault().post(AttentionChangeEvent())

                view.showMessage("关注成功")
            }
        })
    }

    override fun unfollowUser(s_id: String) {
        viewModel.unfollow(s_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                detail?.let {
                    it.attention_status = 0
                    it.fan_num -= 1
                    // Floored at zero: with fan_num at 0 the decrement gives -1, which is reset to
                    // 0.
                    if (it.fan_num < 0) {
                        it.fan_num = 0
                    }
                }

                view.refreshAttentionState()

                // 更新用户信息中的关注数
                val entity = UserSession.getInstance().userInfo
                entity.attention_count--
                UserSession.getInstance().saveUserInfo(entity)
                EventBus.getDefault().post(AttentionChangeEvent())

                view.showMessage("已取消关注")
            }
        })
    }

    override fun unfollowProject(project_id: String) {
        viewModel.unlikeProject(project_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                detail?.let {
                    it.attention_status = 0
                    // Mirrors unfollowUser, but with project_attention_num, which is also floored
                    // at 0.
                    it.project_attention_num -= 1
                    if (it.project_attention_num < 0) {
                        it.project_attention_num = 0
                    }
                }

                view.refreshAttentionState()

                // 更新用户信息中的关注数
                val entity = UserSession.getInstance().userInfo
                entity.attention_count--
                UserSession.getInstance().saveUserInfo(entity)
                EventBus.getDefault().post(AttentionChangeEvent())

                view.showMessage("已取消关注")
            }
        })
    }

    override fun refresh() {
        // The result is not returned here; it arrives through personalDetailLiveData, which is
        // observed in attachView.
        viewModel.loadPersonalDetail(view.authorId)
    }

    override fun getPersonalDetail(): PersonalDetailEntity? {
        return detail
    }

    override fun attachView(view: PersonalView) {
        super.attachView(view)
        // Scoped to the activity, so every request for PersonalDetailViewModel on that activity
        // gets the same instance.
        viewModel = ViewModelProviders.of(view.activity).get(PersonalDetailViewModel::class.java)
        viewModel.personalDetailLiveData.observe(view.activity, object : ResponseObserver<PersonalDetailEntity>() {
            override fun success(data: PersonalDetailEntity) {
                // Caching the detail here is what the follow and unfollow handlers depend on when
                // they update the shown counts.
                detail = data
                this@PersonalPresenter.view.showPersonalDetail(data)
            }

            override fun error(code: Int, msg: String) {
                this@PersonalPresenter.view.showMessage(msg)
            }
        })
    }
}

/*
 * Presents the hot-wiki tab of a fragment. attachView binds a WikiHotViewModel scoped to the
 * fragment, and refresh asks it to load. The observer copies wiki_data into a local list and hands
 * wiki_data and class_data to the view. Because that list mirrors the rows on screen, follow and
 * unfollow can update the entry at a position, redraw that row, change the stored user's
 * attention_count and post UserInfoChangedEvent. attachView must run first because viewModel and
 * list are lateinit.
 */
package com.dorvirex.wiki.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.module.wiki.entity.WikiHotEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.UserInfoChangedEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.wiki.model.WikiHotViewModel
import com.dorvirex.wiki.ui.HotPresenter
import com.dorvirex.wiki.ui.HotView
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class WikiHotPresenter : HotPresenter() {
    private lateinit var viewModel: WikiHotViewModel
    /**
     * Backing copy of the displayed wikis; the positions passed to follow and unfollow index into
     * it.
     */
    private lateinit var list: MutableList<WikiEntity>

    override fun attachView(view: HotView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(WikiHotViewModel::class.java)
        viewModel.hotWikis.observe(mView.fragment, object : ResponseObserver<WikiHotEntity>() {
            override fun success(data: WikiHotEntity) {
                mView.showContent()
                // If either list is missing or empty, the empty state is shown and the previous
                // contents of list stay untouched.
                if (data.wiki_data.isNullOrEmpty() || data.class_data.isNullOrEmpty()) {
                    mView.showEmpty("")
                } else {
                    // The list is cleared before the add, so a refresh leaves exactly the new
                    // wiki_data rather than appending to the old rows.
                    list.clear()
                    list.addAll(data.wiki_data!!)
                    mView.showData(data.wiki_data!!, data.class_data!!)
                }
            }

            override fun error(errorCode: Int, msg: String) {
                mView.showContent()
                mView.showMessage(msg)
                // After a failure the view gets both the message and an empty state that asks the
                // user to retry later.
                mView.showEmpty("加载失败，请稍后重试")
            }
        })
        list = ArrayList()
    }

    override fun onDestroy() {
        viewModel.releaseRequests()
        super.onDestroy()
        list.clear()
    }

    override fun refresh() {
        viewModel.loadHotWikis()
    }

    override fun follow(s_id: String, position: Int) {
        viewModel.follow(s_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                // position must be a valid index in list. The entity is updated before
                // notifyItemChanged so that the row redraws with attention_status 1.
                list[position].attention_status = 1
                mView.notifyItemChanged(position)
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

    override fun unfollow(s_id: String, position: Int) {
        viewModel.unfollow(s_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                list[position].attention_status = 0
                mView.notifyItemChanged(position)
                UserSession.instance.getUserInfo().apply {
                    // Lowers the stored count by one, for example 5 becomes 4, mirroring follow.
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

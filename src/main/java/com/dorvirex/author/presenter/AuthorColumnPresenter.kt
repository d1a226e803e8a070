/*
 * Drives a paged author column: requests go out through AuthorColumnViewModel, and every page
 * result comes back through the single authorsLiveData observer registered in attachView, which
 * updates the page counter and the shared list. attachView must run before any other method, since
 * it sets both lateinit fields. detachView empties the list and resets page, so a re-attached view
 * starts from page 1. Follow and unfollow results edit the list entry in place and adjust the
 * attention_count cached in UserSession.
 */
package com.dorvirex.author.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.author.model.AuthorColumnViewModel
import com.dorvirex.author.ui.column.ColumnPresenter
import com.dorvirex.author.ui.column.ColumnView
import com.dorvirex.data.event.UserInfoChangeEvent
import com.dorvirex.data.store.UserSession
import org.greenrobot.eventbus.EventBus

/**
 * Paged list of authors for view.type with follow and unfollow. The list is owned here and
 * exposed to the view through getAuthors.
 */
class AuthorColumnPresenter : ColumnPresenter() {

    private lateinit var viewModel: AuthorColumnViewModel
    private lateinit var list: MutableList<Author>

    // Page to fall back to when a request fails
    private var lastPage = 1
    private var page = 1

    /**
     * clearSubscriptions runs before the base detach; only page is reset here, and lastPage keeps
     * its old value.
     */
    override fun detachView() {
        viewModel.clearSubscriptions()
        super.detachView()
        list.clear()
        page = 1
    }

    /**
     * Despite its name this sends a follow for s_id. position must index the matching entry in
     * list, because success writes attention_status 1 there and passes position to view.setType.
     */
    override fun loadAuthors(s_id: String, position: Int) {

        viewModel.follow(s_id, object : ResponseObserver<String>() {

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                list[position].attention_status = 1
                view.setType(position)
                // The cached user info is read, its count raised by one and saved back, then
                // UserInfoChangeEvent is posted so EventBus subscribers can pick up the new count.
                UserSession.instance.run {
                    val userInfo = getUserInfo()
                    userInfo.attention_count = userInfo.attention_count + 1
                    saveUserInfo(userInfo)
                    EventBus.getDefault().post(UserInfoChangeEvent())
                }
                view.showMessage("关注成功")
            }

        })
    }

    /**
     * Mirrors loadAuthors for unfollow: success sets attention_status to 0 at position and lowers
     * the cached attention_count by one.
     */
    override fun loadMoreAuthors(s_id: String, position: Int) {
        viewModel.unfollow(s_id, object : ResponseObserver<String>() {

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                list[position].attention_status = 0
                view.setType(position)
                UserSession.instance.run {
                    val userInfo = getUserInfo()
                    userInfo.attention_count = userInfo.attention_count - 1
                    saveUserInfo(userInfo)
                    EventBus.getDefault().post(UserInfoChangeEvent())
                }
                view.showMessage("已取消关注")
            }

        })
    }

    /**
     * Returns the live list rather than a copy, so callers see later clear and addAll calls.
     */
    override fun getAuthors(): List<Author> {
        return list
    }

    /**
     * Requests the next page. With page at 2, lastPage becomes 2 and page 3 is requested; if that
     * fails, the observer restores page to 2.
     */
    override fun refresh() {
        lastPage = page
        page++
        viewModel.loadAuthors(page, view.type)
    }

    /**
     * Reloads from page 1 and keeps the previous page in lastPage, so a failed reload puts it
     * back.
     */
    override fun loadMore() {
        lastPage = page
        page = 1
        viewModel.loadAuthors(1, view.type)
    }

    override fun attachView(view: ColumnView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment).get(AuthorColumnViewModel::class.java)
        // One observer handles the results of both refresh and loadMore, and it tells them apart
        // by the page the response reports.
        viewModel.authorsLiveData.observe(view.fragment, object : ResponseObserver<WrapPageData<Author>>() {
            override fun success(data: WrapPageData<Author>) {
                view.showContent()

                // The reported page overrides the local counter. A first page replaces the list
                // contents. Later pages go to showAuthors with a flag for whether any items came
                // back, and they are not added to list.
                page = data.page
                if (page == 1) {
                    if (data.list.isEmpty()) {
                        view.showNotice("")
                    }

                    list.clear()
                    list.addAll(data.list)
                    view.showEmpty()
                } else {
                    view.showAuthors(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                view.showContent()

                // page still holds the page just requested. A failed first-page load shows the
                // message, plus a notice if nothing is loaded yet, while a failed later page
                // reports through loadError.
                if (page == 1) {
                    view.showMessage2(msg)
                    if (list.isEmpty()) {
                        view.showNotice("加载失败，请稍后重试")
                    }
                } else {
                    view.loadError(msg)
                }

                page = lastPage
            }

        })
        // list is created after the observer is registered; it must exist before any result
        // arrives or getAuthors is called.
        list = arrayListOf()
    }
}

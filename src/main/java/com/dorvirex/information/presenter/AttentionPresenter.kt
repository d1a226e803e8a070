/*
 * Manages a followed-articles feed and a list of recommended authors for an AuthAttentionView.
 * attachView gets an AttentionViewModel scoped to the view's fragment, observes attentionLiveData
 * and creates both lists. refreshList and loadNextPage issue page requests that come back through
 * that observer: page 1 replaces the lists, and later pages go to showArticleList. loadPage and
 * refreshPage follow or unfollow an author, change the session user's attention_count, post a
 * UserInfoChangeEvent and update the author at the given position. savedPage keeps the prior page
 * so a failed load can roll back, and attachView must run first.
 */
package com.dorvirex.information.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.information.entity.AttentionListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.UserInfoChangeEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.model.AttentionViewModel
import com.dorvirex.information.ui.attention.auth.AuthAttentionPresenter
import com.dorvirex.information.ui.attention.auth.AuthAttentionView

import org.greenrobot.eventbus.EventBus

class AttentionPresenter : AuthAttentionPresenter() {
    private var savedPage = 1
    private var page = 1

    private lateinit var mViewModel: AttentionViewModel
    private lateinit var mList: MutableList<ArticleListEntity>
    private lateinit var mAuthorList: MutableList<Author>

    /**
     * Cancels pending requests, then clears the article list and resets paging. mAuthorList is
     * left as it is.
     */
    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
        mList.clear()
        page = 1
    }

    /**
     * Follows the author. position must index mAuthorList, which is filled only by a page-1
     * response that carries recommended_list.
     */
    override fun loadPage(sId: String, position: Int) {
        mViewModel.addAttention(sId, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

            override fun success(data: String) {
                // Increments the session user's follow count and writes the same object back to
                // the session, so 4 follows become 5 in the store.
                with(UserSession.getInstance().userInfo) {
                    attention_count++
                    UserSession.getInstance().userInfo = this
                }
                // Posts the event so EventBus subscribers can react to the changed user info.
                EventBus.getDefault().post(UserInfoChangeEvent())
                mView.showMessage("关注成功")
                // attention_status 1 marks the author as followed, and refreshPage sets it to 0.
                mAuthorList[position].attention_status = 1
                mView.updateFollowState(true, position)
            }
        })
    }

    override fun refreshPage(sId: String, position: Int) {
        mViewModel.cancelAttention(sId, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

            override fun success(data: String) {
                // Mirrors loadPage: the session count goes down by one and is written back.
                with(UserSession.getInstance().userInfo) {
                    attention_count--
                    UserSession.getInstance().userInfo = this
                }
                EventBus.getDefault().post(UserInfoChangeEvent())
                mView.showMessage("已取消关注")
                mAuthorList[position].attention_status = 0
                mView.updateFollowState(false, position)
            }
        })
    }

    override fun getAuthors() = mAuthorList
    override fun getArticles() = mList
    /**
     * Moves to the next page. For example, from page 1 it saves 1 and requests page 2.
     */
    override fun refreshList() {
        savedPage = page
        page++
        mViewModel.loadAttentionList(page)
    }

    /**
     * Restarts at page 1 and keeps the current page in savedPage for rollback.
     */
    override fun loadNextPage() {
        savedPage = page
        page = 1
        mViewModel.loadAttentionList(page)
    }

    override fun attachView(newView: AuthAttentionView) {
        super.attachView(newView)
        mViewModel = ViewModelProviders.of(mView.getFragment()).get(AttentionViewModel::class.java)
        mViewModel.attentionLiveData.observe(
            mView.getFragment(),
            object : ResponseObserver<AttentionListEntity>() {

                // showContent runs first on every error so the loading state ends. Then a page-1
                // failure shows a toast and, if no articles are loaded, the empty view, while a
                // later page reports loadError.
                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    if (page == 1) {
                        mView.showToast(msg)
                        if (mList.isEmpty()) {
                            mView.showEmptyView("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                    page = savedPage
                }

                override fun success(data: AttentionListEntity) {
                    mView.showContent()
                    // A response whose list is null goes to the run branch below and is handled
                    // like a failure, with an empty message and the page rolled back.
                    data.list?.let { artile ->
                        page = data.page
                        if (page == 1) {
                            mList.clear()
                            mList.addAll(artile)
                            // Recommended authors are replaced only when the response includes
                            // them; otherwise the previous authors stay.
                            data.recommended_list?.let { authorListt ->
                                mAuthorList.clear()
                                mAuthorList.addAll(authorListt)
                            }
                            // Called on every page-1 success, even when recommended_list was null.
                            mView.showAuthors()
                        } else {
                            mView.showArticleList(artile.isNotEmpty(), artile)
                        }
                    } ?: run {
                        if (page == 1) {
                            mView.showToast("")
                            if (mList.isEmpty()) {
                                mView.showEmptyView("加载失败，请稍后重试")
                            }
                        } else {
                            mView.loadError("")
                        }
                        page = savedPage
                    }
                }

            })
        mList = mutableListOf<ArticleListEntity>()

        mAuthorList = mutableListOf<Author>()

    }
}

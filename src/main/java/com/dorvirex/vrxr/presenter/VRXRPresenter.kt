/*
 * Drives paging of an article list for an ArticleListView. refresh and loadMore set the page
 * counter and the last-id cursor, then ask VRXRViewModel to fetch. The observer registered in
 * attachView applies each result to mList and the view. mList is the list the view reads through
 * getArticleList: a first page replaces its contents, and later pages are appended through the
 * view. attachView must run before any other call, because it creates the view model and mList.
 */
package com.dorvirex.vrxr.presenter

import androidx.lifecycle.ViewModelProviders

import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.vrxr.model.VRXRViewModel
import com.dorvirex.vrxr.ui.ArticleListPresenter
import com.dorvirex.vrxr.ui.ArticleListView

class VRXRPresenter : ArticleListPresenter() {

    private var previousPage = 1
    private var page = 1
    private var lastId = ""
    private lateinit var mList: MutableList<ArticleListEntity>
    private lateinit var mViewModel: VRXRViewModel

    /**
     * Requests are cancelled before super.detachView so no pending response reaches the detached
     * view, and paging state is reset so a later attach starts again from page 1.
     */
    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
        mList.clear()
        page = 1
        lastId = ""
    }

    override fun getArticleList(): MutableList<ArticleListEntity> = mList

    /**
     * Fetches the following page, using the s_id of the last loaded item as the cursor, so the
     * list must not be empty. previousPage keeps the old value for rollback on error; from page 1
     * this requests page 2.
     */
    override fun refresh() {
        previousPage = page
        lastId = mList.last().s_id
        page += 1
        mViewModel.loadList(page, lastId, mView.pageNumber, mView.categoryId, mView.keyword, mView.articleId)
    }

    /**
     * Starts over from the first page with an empty cursor, which the success handler treats as a
     * load that replaces the list.
     */
    override fun loadMore() {
        previousPage = page
        page = 1
        lastId = ""
        mViewModel.loadList(page, lastId, mView.pageNumber, mView.categoryId, mView.keyword, mView.articleId)
    }

    override fun attachView(view: ArticleListView) {
        super.attachView(view)
        mViewModel = ViewModelProviders.of(mView.fragment).get(VRXRViewModel::class.java)
        mViewModel.pageData.observe(mView.fragment,
            object : ResponseObserver<WrapPageData<ArticleListEntity>>() {
                override fun success(data: WrapPageData<ArticleListEntity>) {
                    mView.showContent()
                    // Without author or label filter the last id decides between replacing and appending
                    if (mView.keyword.isNullOrEmpty() && mView.articleId.isNullOrEmpty()) {
                        if (lastId.isNullOrEmpty()) {
                            if (data.list.isEmpty()) {
                                mView.showEmptyView("")
                            }
                            mList.clear()
                            mList.addAll(data.list)
                            mView.articleList()
                            return
                        }
                        mView.showArticleList(data.list.isNotEmpty(), data.list)
                        return
                    }
                    // With an author or label filter, the page number in the response decides
                    // instead: page 1 replaces the list, and any other page is appended.
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty()) {
                            mView.showEmptyView("")
                        }
                        mList.clear()
                        mList.addAll(data.list)
                        mView.articleList()
                    } else {
                        mView.showArticleList(data.list.isNotEmpty(), data.list)
                    }
                }

                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    if (mView.keyword.isNullOrEmpty() && mView.articleId.isNullOrEmpty()) {
                        if (lastId.isNullOrEmpty()) {
                            mView.showToast(msg)
                            if (mList.isEmpty()) {
                                mView.showEmptyView("加载失败，请稍后重试")
                            }
                            return
                        }
                        mView.loadError(msg)
                        return
                    }
                    if (page == 1) {
                        mView.showToast(msg)
                        if (mList.isEmpty()) {
                            mView.showEmptyView("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                    // Only this filtered path rolls the counter back. For example, a failed page 3
                    // requested after page 2 sets page back to 2.
                    page = previousPage
                }
            })
        mList = mutableListOf()
    }
}

/*
 * Loads a paged article list for a CommonView, passing the view's position, selected id, keyword,
 * title, page size and tab count with each request. attachView gets a CommonViewModel scoped to
 * the fragment, observes commonLiveData and creates mList. refreshList asks for the next page,
 * using the last loaded article's s_id as a cursor, and loadNextPage restarts at page 1 with an
 * empty cursor. The observer works in two modes. With no keyword and no title, an empty lastId
 * means a first-page result. Otherwise it uses the page number the response returns.
 */
package com.dorvirex.information.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.util.LogUtil
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.information.model.CommonViewModel
import com.dorvirex.information.ui.common.CommonPresenter2
import com.dorvirex.information.ui.common.CommonView

class CommonPresenter : CommonPresenter2() {
    private var savedPage = 1
    private var page = 1
    /**
     * s_id of the last article in mList at the time the next page was requested. An empty value
     * marks a first-page load.
     */
    private var lastId = ""

    private lateinit var mViewModel: CommonViewModel
    private lateinit var mList: MutableList<ArticleListEntity>

    /**
     * Also clears lastId so the next attach starts from the first page.
     */
    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
        mList.clear()
        page = 1
        lastId = ""
    }

    override fun getArticles() = mList

    override fun refreshList() {
        savedPage = page
        // Requires at least one loaded article, because last() throws NoSuchElementException on an
        // empty list.
        lastId = mList.last().s_id
        LogUtil.d("loadMore", "loadMore  $lastId")

        // For example, on page 1 with last s_id "x", this requests page 2 with cursor "x" and sets
        // savedPage to 1.
        page++
        mViewModel.loadCommonList(
            page,
            lastId,
            mView.getPosition(),
            mView.getSelectedId(),
            mView.getKeyword(),
            mView.getTitle(),
            mView.getPageSize(),
            mView.getTabCount()
        )
    }

    override fun loadNextPage() {
        savedPage = page
        page = 1
        // An empty lastId makes the observer treat the result as a first page when there is no
        // keyword or title.
        lastId = ""
        LogUtil.d("refresh", "refresh  $lastId")

        mViewModel.loadCommonList(
            page,
            lastId,
            mView.getPosition(),
            mView.getSelectedId(),
            mView.getKeyword(),
            mView.getTitle(),
            mView.getPageSize(),
            mView.getTabCount()
        )
    }

    override fun attachView(newView: CommonView) {
        super.attachView(newView)
        mViewModel = ViewModelProviders.of(mView.getFragment()).get(CommonViewModel::class.java)

        mViewModel.commonLiveData.observe(
            mView.getFragment(),
            object : ResponseObserver<WrapPageData<ArticleListEntity>>() {
                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    // With no keyword and no title, lastId decides between a first-page failure
                    // and a load-more failure, and page is not restored in this branch.
                    if (mView.getKeyword().isNullOrEmpty() && mView.getTitle()
                            .isNullOrEmpty()
                    ) {
                        if (lastId.isNullOrEmpty()) {
                            mView.showToast(msg)
                            if (mList.isEmpty()) {
                                mView.showEmptyView("加载失败，请稍后重试")
                            }
                        } else {
                            mView.loadError(msg)
                        }
                    } else {
                        // With a keyword or title, page decides the case, and savedPage is
                        // restored after any failure.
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
                }

                override fun success(data: WrapPageData<ArticleListEntity>) {
                    mView.showContent()
                    if (mView.getKeyword().isNullOrEmpty() && mView.getTitle().isNullOrEmpty()) {
                        // An empty lastId replaces the list and finishes the refresh. Otherwise
                        // the new items are appended through showArticleList, with a flag for
                        // whether any came back.
                        if (lastId.isNullOrEmpty()) {
                            if (data.list.isEmpty()) {
                                mView.showEmptyView("")
                            }
                            mList.clear()
                            mList.addAll(data.list)
                            mView.onRefreshFinished()
                        } else {
                            mView.showArticleList(data.list.isNotEmpty(), data.list)
                        }
                    } else {
                        // In keyword or title mode, the page number is taken from the response.
                        page = data.page
                        if (page == 1) {
                            if (data.list.isEmpty()) {
                                mView.showEmptyView("")
                            }
                            mList.clear()
                            mList.addAll(data.list)
                            mView.onRefreshFinished()

                        } else {
                            mView.showArticleList(data.list.isNotEmpty(), data.list)
                        }
                    }
                }

            })
        mList = mutableListOf<ArticleListEntity>()
    }
}

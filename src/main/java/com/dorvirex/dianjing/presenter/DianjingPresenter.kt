/*
 * Connects an article list view to a fragment-scoped DianjingViewModel: attachView observes its
 * LiveData and creates list, refresh and loadNextPage send requests, and the observer pushes
 * results or errors to mView. With no sortOrder or categoryName, the cursor lastId separates first
 * page from continuation; otherwise the server's page number does, and lastPage lets a failure
 * roll page back.
 */
package com.dorvirex.dianjing.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.dianjing.model.DianjingViewModel
import com.dorvirex.dianjing.ui.ArticleListPresenter
import com.dorvirex.dianjing.ui.ArticleListView

class DianjingPresenter: ArticleListPresenter() {
    private lateinit var viewModel: DianjingViewModel
    private lateinit var list: MutableList<ArticleListEntity>
    private var lastPage = 1
    private var page = 1
    private var lastId = ""

    override fun attachView(view: ArticleListView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.getFragment())[DianjingViewModel::class.java]
        viewModel.articleListLiveData.observe(mView.getFragment(), object : ResponseObserver<WrapPageData<ArticleListEntity>>() {
            override fun success(data: WrapPageData<ArticleListEntity>) {
                mView.showContent()
                if (mView.sortOrder.isNullOrEmpty() && mView.categoryName.isNullOrEmpty()) {
                    // An empty lastId marks a first-page load, so the held list is replaced; later
                    // loads only hand the new items to showArticles, with hasMore true when any
                    // arrived.
                    if (lastId.isEmpty()) {
                        if (data.list.isEmpty()) {
                            mView.showRefreshError("")
                        }
                        list.clear()
                        list.addAll(data.list)
                        mView.showEmpty()
                    } else {
                        mView.showArticles(!data.list.isEmpty(), data.list)
                    }
                } else {
                    // Here the page number echoed in the response decides: page 1 replaces the
                    // list, and later pages go to showArticles.
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty()) {
                            mView.showRefreshError("")
                        }
                        list.clear()
                        list.addAll(data.list)
                        mView.showEmpty()
                    } else {
                        mView.showArticles(!data.list.isEmpty(), data.list)
                    }
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                if (mView.sortOrder.isNullOrEmpty() && mView.categoryName.isNullOrEmpty()) {
                    if (lastId.isNullOrEmpty()) {
                        mView.refreshFailed(msg)
                        if (list.isEmpty()) {
                            mView.showRefreshError("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                } else {
                    if (page == 1) {
                        mView.refreshFailed(msg)
                        if (list.isEmpty()) {
                            mView.showRefreshError("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                    // Rolls back the increment from refresh, e.g. page 2 moves to 3, the request
                    // fails, and page returns to 2.
                    page = lastPage
                }
            }
        })
        list = ArrayList<ArticleListEntity>()
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        // Resetting page and lastId makes the next load after reattaching start from the first
        // page.
        list.clear()
        page = 1
        lastId = ""
    }

    override fun fetchArticles(): List<ArticleListEntity?>? {
        return list
    }

    override fun refresh() {
        lastPage = page
        // list.last() needs at least one held article; on an empty list it throws
        // NoSuchElementException.
        lastId = list.last().s_id
        // ++page sends the incremented value, e.g. 1 becomes 2; pageIndex lands in the status
        // parameter, sortOrder in authorId and categoryName in labelId.
        viewModel.loadArticles(
            ++page, lastId, mView.pageSize, mView.pageIndex,
            mView.sortOrder, mView.categoryName
        )
    }

    override fun loadNextPage() {
        lastPage = page
        // Page 1 with an empty cursor routes the response into the observer's first-page branch,
        // which replaces the list.
        page = 1
        lastId = ""
        viewModel.loadArticles(
            page, lastId, mView.pageSize, mView.pageIndex,
            mView.sortOrder, mView.categoryName
        )
    }
}

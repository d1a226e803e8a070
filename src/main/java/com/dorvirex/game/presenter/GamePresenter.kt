/*
 * Drives article paging for the list view: requests go out through GameViewModel, and one
 * ResponseObserver registered in attachView turns each result into view calls. Two paging modes
 * share the same state. When the view's sortOrder or categoryName is non-empty, the page number
 * returned by the server decides between a first-page result and an appended one; otherwise an
 * empty lastId marks a first-page load. fetchArticles hands out the presenter's own list, which
 * first-page results clear and refill in place. detachView cancels requests and resets list, page
 * and lastId to their first-page values.
 */
package com.dorvirex.game.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.game.model.GameViewModel
import com.dorvirex.game.ui.GameArticleListPresenter
import com.dorvirex.game.ui.GameArticleListView

internal class GamePresenter : GameArticleListPresenter() {
    private lateinit var viewModel: GameViewModel
    private lateinit var list: MutableList<ArticleListEntity>

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()

        list.clear()
        page = 1
        lastId = ""
    }

    override fun fetchArticles(): List<ArticleListEntity> = list

    /**
     * savedPage remembers page before each request so that a failed load in the filtered mode can
     * roll it back; for example, page 2 becomes 3 in refresh, and an error restores 2.
     */
    private var savedPage = 1
    private var page = 1
    private var lastId = ""
    override fun refresh() {
        savedPage = page
        // Requests the page after the current data: lastId comes from the last list item, so the
        // list must be non-empty or last() throws.
        lastId = list.last().s_id
        viewModel.loadArticles(
            ++page,
            lastId,
            mView.pageSize,
            mView.pageIndex,
            mView.sortOrder,
            mView.categoryName
        )
    }

    override fun loadNextPage() {
        savedPage = page
        // Setting page to 1 and lastId to empty is what the success and error callbacks read as a
        // first-page load in either mode.
        page = 1
        lastId = ""
        viewModel.loadArticles(
            page, lastId, mView.pageSize, mView.pageIndex, mView.sortOrder, mView.categoryName
        )
    }

    override fun attachView(view: GameArticleListView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.fragment).get(GameViewModel::class.java)
        viewModel.articleList.observe(mView.fragment, object :
            ResponseObserver<WrapPageData<ArticleListEntity>>() {
            override fun success(data: WrapPageData<ArticleListEntity>) {
                mView.showContent()
                if (!mView.sortOrder.isNullOrEmpty() || !mView.categoryName.isNullOrEmpty()) {
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty()) {
                            mView.showRefreshError("")
                        }
                        list.clear()
                        list.addAll(data.list)
                        mView.showEmpty()
                    } else {
                        mView.showArticles(data.list.isNotEmpty(), data.list)
                    }
                } else {
                    if (lastId.isEmpty()) {
                        if (data.list.isEmpty()) {
                            mView.showRefreshError("")
                        }
                        list.clear()
                        list.addAll(data.list)
                        mView.showEmpty()
                    } else {
                        mView.showArticles(data.list.isNotEmpty(), data.list)
                    }
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                if (!mView.sortOrder.isNullOrEmpty() || !mView.categoryName.isNullOrEmpty()) {
                    if (page == 1) {
                        mView.showMessage6(msg)
                        if (list.isEmpty()) {
                            mView.showRefreshError("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                    page = savedPage
                } else if (lastId.isEmpty()) {
                    mView.showMessage6(msg)
                    if (list.isEmpty()) {
                        mView.showRefreshError("加载失败，请稍后重试")
                    }
                } else {
                    mView.loadError(msg)
                }
            }
        })

        list = mutableListOf()
    }

}

/*
 * Loads article search results page by page through SearchArticleViewModel.searchArticleResults
 * and receives them via the searchResult LiveData observed in attachView, which must run first
 * because it sets viewModel and list. loadData asks for the next page and requestArticles restarts
 * at page 1. Both copy page into lastPage first, so an error reply can roll the counter back. On
 * success page is taken from the reply, page 1 replaces list, and later pages are handed to the
 * view.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.search.model.SearchArticleViewModel
import com.dorvirex.search.ui.article.ArticlePresenter2
import com.dorvirex.search.ui.article.ArticleView

class SearchArticlePresenter : ArticlePresenter2() {

    private lateinit var viewModel: SearchArticleViewModel
    private lateinit var list: MutableList<ArticleListEntity>
    private var page = 1
    private var lastPage = 1

    override fun loadData() {
        // Example: while on page 2, lastPage becomes 2 and page 3 is requested; if that request
        // fails, error sets page back to 2.
        lastPage = page
        page++
        viewModel.searchArticleResults(page, view.keyword, view.isEmpty, view.pageNum)
    }

    override fun requestArticles(refresh: Boolean) {
        if (refresh) {
            list.clear()
        }
        // lastPage keeps the page held before the restart, so a failed page-1 request puts page
        // back to where paging had reached.
        lastPage = page
        page = 1
        viewModel.searchArticleResults(page, view.keyword, view.isEmpty, view.pageNum)
    }

    override fun getArticleList(): MutableList<ArticleListEntity> {
        return list
    }

    override fun attachView(view: ArticleView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment)[SearchArticleViewModel::class.java]
        viewModel.searchResult.observe(view.fragment, object : ResponseObserver<SearchResultResponse.DataDict>() {
            override fun error(code: Int, msg: String) {
                with(view) {
                    showContent()
                    // On a failed first page onRequestFailed always runs, and the failure
                    // placeholder ("load failed, try again later") is added only when list is
                    // still empty; a failed later page only calls loadError.
                    if (page == 1) {
                        onRequestFailed(msg)
                        if (list.isEmpty()) {
                            showResult(true, "", "加载失败，请稍后重试")
                        }
                    } else {
                        loadError(msg)
                    }
                }
                page = lastPage
            }

            override fun success(data: SearchResultResponse.DataDict) {
                with(view) {
                    showContent()
                    // view.isEmpty picks recommend_article_data instead of article_data, and the
                    // same paging then runs on whichever section was chosen.
                    val tempList = if (isEmpty) data.recommend_article_data else data.article_data
                    page = tempList.page
                    if (page == 1) {
                        if (tempList.list.isEmpty()) {
                            showResult(false, "无“${keyword}”的相关结果", "换个关键词试试吧")
                        }
                        list.clear()
                        list.addAll(tempList.list)
                        onSearchRefresh()
                    } else {
                        showArticleList(tempList.list.isNotEmpty(), tempList.list)
                    }
                }
            }

        })
        list = mutableListOf()
    }

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
        page = 1
    }
}

/*
 * Runs paged article search through SearchArticleViewModel.searchArticles, keyed only by the
 * view's keyword, and receives WrapPageData replies through the articleList LiveData observed in
 * attachView. page and lastPage work as a pair: each request first copies page into lastPage, and
 * an error copies it back. Unlike the search-result presenters, this one never calls showContent,
 * and an empty first page shows the result view with blank texts.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.search.model.SearchArticleViewModel
import com.dorvirex.search.ui.article.ArticlePresenter2
import com.dorvirex.search.ui.article.ArticleView

class SearchArticlePresenter2 : ArticlePresenter2() {

    private lateinit var viewModel: SearchArticleViewModel
    private lateinit var list: MutableList<ArticleListEntity>
    private var page = 1
    private var lastPage = 1

    override fun loadData() {
        lastPage = page
        page++
        viewModel.searchArticles(page, view.keyword)
    }

    override fun requestArticles(refresh: Boolean) {
        if (refresh) {
            list.clear()
        }
        lastPage = page
        page = 1
        viewModel.searchArticles(page, view.keyword)
    }

    override fun getArticleList(): MutableList<ArticleListEntity> {
        return list
    }

    override fun attachView(view: ArticleView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment)[SearchArticleViewModel::class.java]
        viewModel.articleList.observe(view.fragment, object : ResponseObserver<WrapPageData<ArticleListEntity>>() {
            override fun error(code: Int, msg: String) {
                with(view) {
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

            override fun success(data: WrapPageData<ArticleListEntity>) {
                with(view) {
                    // The reply's own page number wins, so a reply reporting a different page than
                    // the one requested resets the local counter to that page.
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty()) {
                            showResult(true, "", "")
                        }
                        list.clear()
                        list.addAll(data.list)
                        onSearchRefresh()
                    } else {
                        // Later pages are handed to the view rather than added to list here; the
                        // flag is false when the page came back empty.
                        showArticleList(data.list.isNotEmpty(), data.list)
                    }
                }
            }

        })
        list = mutableListOf()
    }

    override fun detachView() {
        // Requests are cancelled before super.detachView runs; list and page are then reset so a
        // later attach starts from page 1, while lastPage keeps its old value.
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
        page = 1
    }
}

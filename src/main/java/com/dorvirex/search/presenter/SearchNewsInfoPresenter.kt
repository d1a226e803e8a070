/*
 * Pages through news search results: loadData and requestNews call
 * SearchNewsInfoViewModel.searchNews with the page, the view's keyword and view.pageNum. The
 * searchResult observer registered in attachView reads kuaixun_data from each reply. Each call
 * saves page in lastPage before changing it, and an error restores it, so a failed load-more is
 * retried at the same page. Page 1 replaces list and calls onRefreshComplete, while later pages go
 * to showNewsList.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.search.model.SearchNewsInfoViewModel
import com.dorvirex.search.ui.newsinfo.NewsPresenter2
import com.dorvirex.search.ui.newsinfo.NewsView

class SearchNewsInfoPresenter : NewsPresenter2() {

    private lateinit var viewModel: SearchNewsInfoViewModel
    private lateinit var list: MutableList<NewsEntity>
    private var page = 1
    private var lastPage = 1

    override fun loadData() {
        lastPage = page
        page++
        viewModel.searchNews(page, view.keyword, view.pageNum)
    }

    /**
     * refresh only decides whether list is emptied right away; either way page 1 is requested, and
     * list is replaced when that page arrives.
     */
    override fun requestNews(refresh: Boolean) {
        if (refresh) {
            list.clear()
        }
        lastPage = page
        page = 1
        viewModel.searchNews(page, view.keyword, view.pageNum)
    }

    override fun getNewsList(): MutableList<NewsEntity> {
        return list
    }

    override fun attachView(view: NewsView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment)[SearchNewsInfoViewModel::class.java]
        viewModel.searchResult.observe(view.fragment, object : ResponseObserver<SearchResultResponse.DataDict>() {
            override fun error(code: Int, msg: String) {
                with(view) {
                    showContent()
                    if (page == 1) {
                        // First-page failures go to showError, and the load-failure placeholder is
                        // added only if no news is shown.
                        showError(msg)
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
                    // Example: if page 3 was requested but the reply reports page 1, the page-1
                    // branch runs and replaces the whole list.
                    page = data.kuaixun_data.page
                    if (page == 1) {
                        if (data.kuaixun_data.list.isEmpty()) {
                            showResult(false, "无“${keyword}”的相关结果", "换个关键词试试吧")
                        }
                        list.clear()
                        list.addAll(data.kuaixun_data.list)
                        onRefreshComplete()
                    } else {
                        showNewsList(data.kuaixun_data.list.isNotEmpty(), data.kuaixun_data.list)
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

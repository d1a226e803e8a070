/*
 * Keeps a paged list of market articles for a view, asking a shared view model for pages and
 * handling its live-data results. attachView must run first, because it gets the view model,
 * registers the result observer and creates the list that the other methods use. Each request
 * copies the current page into lastPage before changing page, so a failed request can put it back.
 * A result for page 1 replaces the held list, while other pages go straight to the view and are
 * not stored here.
 */
package com.dorvirex.market.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.market.entity.MarketArticleEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.market.model.ArticleViewModel
import com.dorvirex.market.ui.detail.article.MarketArticlePresenter
import com.dorvirex.market.ui.detail.article.MarketArticleView

class ArticlePresenter : MarketArticlePresenter() {

    private lateinit var viewModel: ArticleViewModel

    private var lastPage = 1
    private var page = 1
    private lateinit var list: MutableList<MarketArticleEntity>

    override fun getArticles(): MutableList<MarketArticleEntity> {
        return list
    }

    /**
     * Asks for the page after the current one, so page 3 becomes 4 and lastPage becomes 3.
     */
    override fun refreshArticles() {
        lastPage = page
        page++
        viewModel.loadArticles(page, view.name)
    }

    /**
     * Starts again from page 1 and keeps the previous page in lastPage so an error can restore it.
     */
    override fun loadMoreArticles() {
        lastPage = page
        page = 1
        viewModel.loadArticles(page, view.name)
    }

    override fun attachView(view: MarketArticleView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment).get(ArticleViewModel::class.java)
        viewModel.articlesLiveData.observe(view.fragment,
            object : ResponseObserver<WrapPageData<MarketArticleEntity>>() {
                override fun success(data: WrapPageData<MarketArticleEntity>) {
                    // Page is taken from the response, so the branch below follows the page the
                    // server returned, not the one requested.
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty()) view.showError("")
                        list.clear()
                        list.addAll(data.list)
                        view.showContent()
                    } else {
                        view.showArticles(data.list.isNotEmpty(), data.list)
                    }
                }

                override fun error(code: Int, msg: String) {
                    if (page == 1) {
                        view.showErrorMessage(msg)
                        if (list.isEmpty()) {
                            view.showError("加载失败，请稍后重试")
                        }
                    } else {
                        view.loadError(msg)
                    }
                    // Roll back to the page that was loaded before the failed request
                    page = lastPage
                }
            })
        // A new empty list is made on each attach, and getArticles and the page-1 success path
        // both work on it.
        list = mutableListOf()
    }


    /**
     * Pending requests are cancelled first, then page goes back to 1 so the next attach starts
     * from the first page.
     */
    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
        page = 1
    }

}

/*
 * Presents the industry home fragment, which has an index section reloaded by refresh and an
 * article list paged through loadIndex (page 1) and loadNextPage (the next page). attachView
 * observes both streams from the fragment-scoped view model and must run first because viewModel
 * and list are lateinit. An article page 1 replaces the cached list that fetchArticles returns,
 * later pages go to the view, and errors restore lastPage.
 */
package com.dorvirex.industry.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.industry.entity.IndustryIndexEntity
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.industry.model.IndustryViewModel
import com.dorvirex.industry.ui.IndustryBasePresenter
import com.dorvirex.industry.ui.IndustryView

class IndustryPresenter : IndustryBasePresenter() {

    private lateinit var viewModel: IndustryViewModel

    private lateinit var list : MutableList<ArticleListEntity>

    private var lastPage = 1
    private var page = 1

    override fun detachView() {
        viewModel.clearRequests()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun fetchArticles(): List<ArticleListEntity> {
        return list
    }

    /**
     * Reloads only the index; the article list reloads separately through loadIndex.
     */
    override fun refresh() {
        viewModel.loadIndex()
    }

    override fun loadNextPage() {
        lastPage = page
        page++
        viewModel.loadArticles(page)
    }

    override fun loadIndex() {
        lastPage = page
        page = 1
        viewModel.loadArticles(page)
    }

    override fun attachView(view: IndustryView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(IndustryViewModel::class.java)
        viewModel.indexLiveData.observe(mView.fragment,object : ResponseObserver<IndustryIndexEntity>() {
            override fun success(data: IndustryIndexEntity) {
                mView.showContent()
                mView.showIndustryIndex(data)
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                mView.showIndexError(msg)
                mView.showRefreshError("加载失败，请稍后重试")
            }
        })

        viewModel.articleLiveData.observe(mView.fragment,object :
            ResponseObserver<WrapPageData<ArticleListEntity>>() {
            override fun success(data: WrapPageData<ArticleListEntity>) {
                page = data.page
                if (page == 1) {
                    list.clear()
                    list.addAll(data.list)
                    mView.showEmpty()
                } else {
                    // The first argument is true only when this page returned items, so an empty
                    // page passes false.
                    mView.showArticles(!data.list.isEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                // page still holds the page just requested, so a failed page-1 load is reported as
                // a refresh failure and a later page as a load error.
                if (page == 1) {
                    mView.refreshFailed(msg)
                } else {
                    mView.loadError(msg)
                }
                // Roll back to the page that was current before the failed request
                page = lastPage
            }
        })

        list = mutableListOf()
    }
}

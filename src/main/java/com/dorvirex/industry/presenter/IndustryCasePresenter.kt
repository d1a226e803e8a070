/*
 * Drives a paged list of industry cases. attachView binds to the activity-scoped view model and
 * observes its case LiveData, and the paging methods move or reset the page before requesting it.
 * The page number in each response decides the result: page 1 replaces the cached list, and later
 * pages go to the view. On failure the page rolls back to lastPage. attachView must run first
 * because viewModel and list are lateinit.
 */
package com.dorvirex.industry.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.industry.entity.IndustryCaseEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.industry.model.IndustryCaseViewModel
import com.dorvirex.industry.ui.ccase.IndustryCaseBasePresenter
import com.dorvirex.industry.ui.ccase.IndustryCaseView

class IndustryCasePresenter : IndustryCaseBasePresenter() {
    private lateinit var viewModel: IndustryCaseViewModel

    private lateinit var list :MutableList<IndustryCaseEntity>
    /**
     * Holds the page that was in effect before the latest request.
     */
    private var lastPage = 1
    private var page = 1

    override fun detachView() {
        viewModel.clearRequests()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun fetchCases(): List<IndustryCaseEntity> {
        return list
    }

    override fun refresh() {
        // Saves the current page and requests the next one; for example, page 2 becomes lastPage 2
        // and page 3 is requested.
        lastPage = page
        page++
        viewModel.loadPage(page)
    }

    override fun loadNextPage() {
        // Requests page 1 again and keeps the old page so that an error can return to it.
        lastPage = page
        page = 1
        viewModel.loadPage(page)
    }


    override fun attachView(view: IndustryCaseView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(IndustryCaseViewModel::class.java)
        viewModel.caseLiveData.observe(mView.activity,object :
            ResponseObserver<WrapPageData<IndustryCaseEntity>>() {
            override fun success(data: WrapPageData<IndustryCaseEntity>) {
                // Uses the page number from the response rather than the one requested.
                page = data.page
                if(page == 1){
                    if(data.list.isEmpty()){
                        mView.showRefreshError("")
                    }
                    list.clear()
                    list.addAll(data.list)
                    mView.showEmpty()
                } else{
                    mView.showCases(!data.list.isEmpty(),data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                if(page == 1){
                    mView.refreshFailed(msg)
                    if(list.isEmpty()){
                        mView.showRefreshError("加载失败，请稍后重试")
                    }
                }else{
                    mView.loadError(msg)
                }
                // Roll back to the page that was current before the failed request
                page = lastPage
            }
        })
        list = mutableListOf()
    }
}

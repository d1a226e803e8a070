/*
 * Runs paging for the project part of a search: it watches one search-result stream from a view
 * model tied to the view's fragment and asks that view model for pages. Before each request, page
 * is set to the target and the old value is kept in lastPage. The observer then takes the page
 * from the response, or restores lastPage on error. Only page 1 fills the held list; later pages
 * go straight to the view.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.SubjectListEntity
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.search.model.SearchProjectViewModel
import com.dorvirex.search.ui.Project.ProjectPresenter2
import com.dorvirex.search.ui.Project.ProjectView

class SearchProjectPresenter : ProjectPresenter2() {

    private lateinit var viewModel: SearchProjectViewModel

    private lateinit var list: MutableList<SubjectListEntity>
    private var page: Int = 1
    private var lastPage = 1

    override fun attachView(view: ProjectView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(SearchProjectViewModel::class.java)
        viewModel.searchResult.observe(mView.fragment, object : ResponseObserver<SearchResultResponse.DataDict>() {
            override fun success(data: SearchResultResponse.DataDict) {
                mView.showContent()
                page = data.subject_data.page
                // A page 1 response counts as a new search, so an empty one shows the no-results
                // message and the list is replaced, not extended.
                if (page == 1) {
                    if (data.subject_data.list.isEmpty()) {
                        mView.showResult(false, "无“${mView.getKeyword()}”的相关结果", "换个关键词试试吧")
                    }
                    list.clear()
                    list.addAll(data.subject_data.list)
                    mView.hideLoading14()
                } else {
                    mView.showSubjectList(data.subject_data.list.isNotEmpty(), data.subject_data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                // Here page is the number that was requested, so 1 means a new search failed; the
                // failure screen appears only when no earlier results are still held.
                if (page == 1) {
                    mView.showMessage32(msg)
                    if (list.isEmpty()) {
                        mView.showResult(true, "", "加载失败，请稍后重试")
                    }
                } else {
                    mView.loadError(msg)
                }

                // roll back to the page before the failed request
                page = lastPage
            }
        })
        // The list is created only after the observer is registered, so nothing may read it before
        // this point.
        list = ArrayList()
    }

    override fun getSubjectList(): List<SubjectListEntity> {
        return list
    }

    override fun detachView() {
        this.viewModel.cancelRequests()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun requestSubjects(refresh: Boolean) {
        if (refresh) {
            list.clear()
        }
        // Example: on page 3, lastPage becomes 3 and page becomes 1; if that request fails, error
        // sets page back to 3.
        lastPage = page
        page = 1
        viewModel.searchProjects(page, mView.getKeyword(), mView.isEmpty())
    }

    override fun loadData() {
        lastPage = page
        page++
        viewModel.searchProjects(page, mView.getKeyword(), mView.isEmpty())
    }

}

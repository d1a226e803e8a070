/*
 * Pages through the question part of a search: questions are requested from a view model tied to
 * the view's fragment, and its result stream is observed here. Each request moves page to its
 * target first and saves the previous value in lastPage. The observer then takes the page from the
 * response's problem data, or falls back to lastPage on failure. Page 1 results replace the stored
 * list; later pages are handed to the view without being kept.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.search.model.SearchQuestionViewModel
import com.dorvirex.search.ui.question.QuestionPresenter
import com.dorvirex.search.ui.question.QuestionView

class SearchQuestionPresenter : QuestionPresenter() {

    private lateinit var viewModel: SearchQuestionViewModel

    private lateinit var list: MutableList<QuestionListWrapEntity.QuestionListEntity>
    private var page: Int = 1
    private var lastPage = 1

    override fun attachView(view: QuestionView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(SearchQuestionViewModel::class.java)
        viewModel.searchResult.observe(mView.fragment, object : ResponseObserver<SearchResultResponse.DataDict>() {
            override fun success(data: SearchResultResponse.DataDict) {
                mView.showContent()
                page = data.problem_data.page
                // Page 1 replaces the list and ends the refresh; any other page is passed on as-is
                // for the view to append.
                if (page == 1) {
                    if (data.problem_data.list.isEmpty()) {
                        mView.showResult(false, "无“${mView.getKeyword()}”的相关结果", "换个关键词试试吧")
                    }
                    list.clear()
                    list.addAll(data.problem_data.list)
                    mView.onRefreshSuccess()
                } else {
                    mView.showQuestionList(data.problem_data.list.isNotEmpty(), data.problem_data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                if (page == 1) {
                    mView.onRefreshError(msg)
                    // Any list still held from an earlier search hides the failure screen, so the
                    // old results stay visible and only the refresh error is reported.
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
        list = ArrayList()
    }

    override fun getQuestionList(): List<QuestionListWrapEntity.QuestionListEntity> {
        return list
    }

    override fun detachView() {
        this.viewModel.cancelRequests()
        super.detachView()
        // Clears state for the next attach; lastPage is left alone because every request
        // overwrites it before use.
        list.clear()
        page = 1
    }

    override fun requestQuestions(refresh: Boolean) {
        if (refresh) {
            list.clear()
        }
        lastPage = page
        // If refresh is false, the old list stays until a successful page 1 response replaces it.
        page = 1
        viewModel.searchQuestions(page, mView.getKeyword())
    }

    /**
     * Example: from page 2, page becomes 3 and lastPage 2; a failed load restores 2, so the next
     * load asks for 3 again.
     */
    override fun loadData() {
        lastPage = page
        page++
        viewModel.searchQuestions(page, mView.getKeyword())
    }
}

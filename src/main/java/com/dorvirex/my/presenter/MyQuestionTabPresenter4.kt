/*
 * Presents the tab-4 question list page by page. attachView wires a fragment-scoped view model's
 * LiveData to the view, and refresh and loadMore choose the page to request. The observer keeps
 * only first-page results in mList, which getQuestions returns.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders

import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.MyQuestionTabViewModel4
import com.dorvirex.my.ui.question.tab4.QuestionTab4Presenter
import com.dorvirex.my.ui.question.tab4.QuestionTab4View

class MyQuestionTabPresenter4 : QuestionTab4Presenter() {
    private lateinit var mViewModel: MyQuestionTabViewModel4
    private lateinit var mList: MutableList<MyQuestionEntity>
    private var lastPage = 1
    private var page = 1
    override fun detachView() {
        mViewModel.unsubscribe()
        super.detachView()
        mList.clear()
        page = 1
    }

    override fun getQuestions(): List<MyQuestionEntity> {
        return mList
    }

    override fun refresh() {
        lastPage = page
        page++
        mViewModel.loadQuestions(page)
    }

    override fun loadMore() {
        lastPage = page
        page = 1
        mViewModel.loadQuestions(page)
    }

    override fun attachView(v: QuestionTab4View) {
        super.attachView(v)
        // ViewModelProviders returns the same instance for the same fragment, so a re-attached
        // presenter reuses the view model and its LiveData.
        mViewModel = ViewModelProviders.of(mView.fragment).get(MyQuestionTabViewModel4::class.java)
        mViewModel.questionLiveData.observe(mView.fragment,
            object : ResponseObserver<WrapPageData<MyQuestionEntity>>() {
                override fun success(data: WrapPageData<MyQuestionEntity>) {
                    mView.showContent()
                    page = data.page
                    if (page == 1) {
                        // An empty first page shows the empty view but still clears mList and
                        // calls refreshComplete.
                        if (data.list.isEmpty())
                            mView.showEmptyView("")
                        mList.clear()
                        mList.addAll(data.list)
                        mView.refreshComplete()
                    } else {
                        // Later pages go straight to the view with a flag telling whether any
                        // items came back; they are not added to mList.
                        mView.showQuestions(data.list.isNotEmpty(), data.list)
                    }

                }

                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    if (page == 1) {
                        mView.showToast(msg)
                        if (mList.isEmpty()) {
                            mView.showEmptyView("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                    // Rolls the counter back so the next refresh counts from the page that was in
                    // place before the failed request.
                    page = lastPage
                }
            })
        mList = ArrayList()
    }

}

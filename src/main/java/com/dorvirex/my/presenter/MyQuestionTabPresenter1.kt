/*
 * Pages through the user's questions. The fragment-scoped ViewModel's LiveData delivers each page,
 * and page 1 replaces the local list read through getQuestions and ends the view's refresh. Later
 * pages go to the view with a flag that is true when the page has items. refresh steps page
 * forward and loadMore resets it to 1, and each saves the previous value in lastPage so an error
 * can restore it.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.MyQuestionTabViewModel1
import com.dorvirex.my.ui.question.tab1.QuestionTab1Presenter
import com.dorvirex.my.ui.question.tab1.QuestionTab1View

class MyQuestionTabPresenter1 : QuestionTab1Presenter() {

    private lateinit var viewModel: MyQuestionTabViewModel1

    private lateinit var list: MutableList<MyQuestionEntity>

    private var lastPage = 1
    private var page = 1


    override fun attachView(view: QuestionTab1View) {
        super.attachView(view)
        viewModel = ViewModelProviders
            .of(mView.fragment)
            .get(MyQuestionTabViewModel1::class.java)

        viewModel.questionLiveData.observe(mView.fragment, object : ResponseObserver<WrapPageData<MyQuestionEntity>>() {
            override fun success(data: WrapPageData<MyQuestionEntity>) {
                mView.showContent()
                page = data.page

                if (page == 1) {
                    if (data.list.isEmpty()) {
                        mView.showEmptyView("")
                    }
                    list.clear()
                    list.addAll(data.list)
                    mView.refreshComplete()
                } else {
                    mView.showQuestions(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                if (page == 1) {
                    mView.showToast(msg)
                    // The failure text replaces the list only when no earlier load left items in
                    // it.
                    if (list.isEmpty()) {
                        mView.showEmptyView("加载失败，请稍后重试")
                    }
                } else {
                    mView.loadError(msg)
                }
                // For example, refresh from page 4 sets page to 5, and a failure brings it back to
                // 4.
                page = lastPage
            }
        })

        list = mutableListOf()
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun getQuestions(): List<MyQuestionEntity> {
        return list
    }

    override fun refresh() {
        // With page 4, lastPage becomes 4 and page 5 is requested.
        lastPage = page++
        viewModel.loadQuestions(page)
    }

    override fun loadMore() {
        lastPage = page
        page = 1
        viewModel.loadQuestions(page)
    }
}

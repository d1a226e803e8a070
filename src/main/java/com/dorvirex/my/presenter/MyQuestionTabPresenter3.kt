/*
 * Same paging flow as the other question tabs, bound to the tab-3 view and view model. Each
 * request first saves page into lastPage, and the observer registered in attachView either adopts
 * the returned page number or restores lastPage on failure. detachView unsubscribes and resets the
 * state.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders

import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.MyQuestionTabViewModel3
import com.dorvirex.my.ui.question.tab3.QuestionTab3Presenter
import com.dorvirex.my.ui.question.tab3.QuestionTab3View

class MyQuestionTabPresenter3 : QuestionTab3Presenter() {

    private lateinit var mViewModel: MyQuestionTabViewModel3
    private lateinit var mList: MutableList<MyQuestionEntity>
    private var lastPage = 1
    private var page = 1
    /**
     * Clears mList and sets page back to 1 after the base detach; lastPage keeps its old value.
     */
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
        // Every load started here asks for page 1, so its success replaces mList instead of going
        // to showQuestions.
        page = 1
        mViewModel.loadQuestions(page)
    }

    override fun attachView(v: QuestionTab3View) {
        super.attachView(v)
        mViewModel = ViewModelProviders.of(mView.fragment).get(MyQuestionTabViewModel3::class.java)
        mViewModel.questionLiveData.observe(mView.fragment,
            object : ResponseObserver<WrapPageData<MyQuestionEntity>>() {
                override fun success(data: WrapPageData<MyQuestionEntity>) {
                    mView.showContent()
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty())
                            mView.showEmptyView("")
                        mList.clear()
                        mList.addAll(data.list)
                        mView.refreshComplete()
                    } else {
                        mView.showQuestions(data.list.isNotEmpty(), data.list)
                    }

                }

                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    // page still holds the requested number here. A failed first page shows a
                    // toast, plus the retry view only when nothing is cached, while a failed later
                    // page reports through loadError.
                    if (page == 1) {
                        mView.showToast(msg)
                        if (mList.isEmpty()) {
                            mView.showEmptyView("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                    page = lastPage
                }
            })
        mList = ArrayList()
    }
}

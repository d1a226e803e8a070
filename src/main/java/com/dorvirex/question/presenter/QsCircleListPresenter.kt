/*
 * Loads a paged list of circles for a fragment through a fragment-scoped view model, whose results
 * are observed in attachView. refreshCircles asks for page 1 and loadCircles asks for the next
 * page. The observer reads the page number from each response to decide whether to replace list or
 * hand the items to the view. page and lastPage are shared with the observer so a failed request
 * restores the previous page. list is created in attachView, so attachView must be called first.
 */
package com.dorvirex.question.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.question.entity.QuestionCircleEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.question.model.QsCircleListViewModel
import com.dorvirex.question.ui.circle.CircleListPresenter
import com.dorvirex.question.ui.circle.CircleListView

class QsCircleListPresenter: CircleListPresenter() {

    private lateinit var viewModel: QsCircleListViewModel
    private lateinit var list: MutableList<QuestionCircleEntity>
    private var page = 1
    private var lastPage = 1

    override fun detachView() {
        viewModel.unSubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun loadCircles() {
        lastPage = page
        // The pre-increment sends the new page number; e.g. from page 2 it requests 3 and keeps 2
        // in lastPage.
        viewModel.loadCircleList(++page)
    }

    override fun getCircles(): List<QuestionCircleEntity> {
        return list
    }

    override fun refreshCircles() {
        lastPage = page
        page = 1
        viewModel.loadCircleList(1)
    }

    override fun attachView(view: CircleListView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(this.view.fragment).get(QsCircleListViewModel::class.java)
        viewModel.circleListLiveData.observe(this.view.fragment, object : ResponseObserver<WrapPageData<QuestionCircleEntity>>(){
            override fun success(data: WrapPageData<QuestionCircleEntity>) {
                this@QsCircleListPresenter.view.showContent()
                page = data.page
                // Page 1 replaces list completely and ends the refresh.
                if (page==1){
                    if (data.list.isEmpty()) this@QsCircleListPresenter.view.showTitle("")
                    list.clear()
                    list.addAll(data.list)
                    this@QsCircleListPresenter.view.finishRefresh()
                }else{
                    // Later pages go to the view and are not appended to list; the flag is false
                    // when the page returned no items.
                    this@QsCircleListPresenter.view.showCircles(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                this@QsCircleListPresenter.view.showContent()
                // page is 1 only when refreshCircles sent the request, since loadCircles has
                // already moved past 1; a failed refresh while list is still empty also sets a
                // failure title.
                if (page==1){
                    this@QsCircleListPresenter.view.refreshError(msg)
                    if (list.isEmpty()){
                        this@QsCircleListPresenter.view.showTitle("加载失败，请稍后重试")
                    }
                }else{
                    this@QsCircleListPresenter.view.loadError(msg)
                }
                // The rollback makes the next loadCircles ask for the same page again.
                page = lastPage
            }
        })
        list = mutableListOf()
    }

}

/*
 * Keeps a paged list of fan entries for a FansView, filled from results that an activity-scoped
 * view model publishes through LiveData. attachView has to run before any other call, because it
 * sets the view model, the observer and the list that getFans returns. refresh and loadMore both
 * save the current page in previousPage before each request, so a failed load can roll page back.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.MessageFansEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.FansListViewModel
import com.dorvirex.my.ui.message.fans.FansPresenter
import com.dorvirex.my.ui.message.fans.FansView

class FansListPresenter : FansPresenter() {
    private lateinit var viewModel: FansListViewModel
    private var page = 1
    private var previousPage = 1
    private lateinit var list: MutableList<MessageFansEntity>

    override fun attachView(view: FansView?) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(FansListViewModel::class.java)
        viewModel.fansLiveData.observe(mView.activity,
            object : ResponseObserver<WrapPageData<MessageFansEntity>>() {
            override fun success(t: WrapPageData<MessageFansEntity>) {
                mView.showContent()
                page = t.page
                // Page 1 replaces the stored list in place, so the view keeps the same reference
                // from getFans. Later pages go straight to the view and are not added to this
                // list.
                if (page == 1) {
                    if (t.list.isEmpty()) mView.showMessage("")
                    list.clear()
                    list.addAll(t.list)
                    mView.hideLoading()
                } else {
                    mView.showFans(!t.list.isEmpty(), t.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                if (page == 1) {
                    mView.showToast(msg)
                    if (list.isEmpty())
                        mView.showMessage("加载失败，请稍后重试")
                } else {
                    mView.loadError(msg)
                }
                // Undoes the page step taken by refresh. For example, when page 3 fails after
                // previousPage was saved as 2, page returns to 2.
                page = previousPage
            }

        })
        list = ArrayList()
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun getFans(): MutableList<MessageFansEntity> {
        return list
    }

    override fun refresh() {
        previousPage = page
        viewModel.loadFans(++page)
    }

    override fun loadMore() {
        previousPage = page
        page = 1
        viewModel.loadFans(1)
    }

}

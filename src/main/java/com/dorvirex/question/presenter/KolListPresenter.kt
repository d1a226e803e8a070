/*
 * Pages through a list of entries for a fragment, filtered by the view's keyword and category.
 * attachView gets a fragment-scoped view model and observes its list results. loadKols and refresh
 * only send requests, and the observer uses the page number in each response to decide whether to
 * replace the held list or pass the items to the view. page and lastPage are shared between the
 * request methods and the observer so that a failed request can roll the page back. attachView
 * must run first because it creates list.
 */
package com.dorvirex.question.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.question.entity.KolListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.question.model.KolListViewModel
import com.dorvirex.question.ui.kol.KolPresenter
import com.dorvirex.question.ui.kol.KolView

class KolListPresenter : KolPresenter() {

    private lateinit var viewModel: KolListViewModel
    private lateinit var list: MutableList<KolListEntity>
    /**
     * Page last confirmed by the server, taken from each successful response.
     */
    private var page = 1
    /**
     * Page held before the pending request and put back into page on error; e.g. with page 3,
     * refresh stores 3 here, requests 4, and a failure returns page to 3.
     */
    private var lastPage = 1

    /**
     * The subscription is dropped first, then page and list are reset so a later attach starts
     * from page 1 with no items.
     */
    override fun detachView() {
        viewModel.unSubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun refresh() {
        lastPage = page
        // The pre-increment sends the next page number, so this call fetches the following page
        // rather than reloading page 1.
        viewModel.loadKolList(++page, view.keyword, view.category)
    }

    override fun getKolList(): List<KolListEntity> {
        return list
    }

    override fun loadKols(clearList: Boolean) {
        if (clearList) list.clear()
        lastPage = page
        page = 1
        viewModel.loadKolList(1, view.keyword, view.category)
    }

    override fun attachView(view: KolView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(this.view.fragment).get(KolListViewModel::class.java)
        viewModel.kolListLiveData.observe(this.view.fragment, object :
            ResponseObserver<WrapPageData<KolListEntity>>() {
            override fun success(data: WrapPageData<KolListEntity>) {
                this@KolListPresenter.view.showContent()
                // The branch below follows the page number the server returned, not the page that
                // was requested.
                page = data.page
                if (page == 1) {
                    if (data.list.isEmpty()) {
                        this@KolListPresenter.view.showToast("")
                    }
                    list.clear()
                    list.addAll(data.list)
                    this@KolListPresenter.view.finishRefresh()
                } else {
                    // Later pages are not added to list here; the view receives them with a flag
                    // that is false when the page came back empty.
                    this@KolListPresenter.view.showKols(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                this@KolListPresenter.view.showContent()
                // page is 1 here only after a loadKols request, because refresh has already moved
                // it past 1.
                if (page == 1) {
                    this@KolListPresenter.view.showMessage31(msg)
                    if (list.isEmpty()) {
                        this@KolListPresenter.view.showToast("加载失败，请稍后重试")
                    }
                } else {
                    this@KolListPresenter.view.loadError(msg)
                }
                page = lastPage
            }
        })
        list = mutableListOf()
    }

}

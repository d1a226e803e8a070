/*
 * Shows a paged history of CalculateTransferHistoryEntity in a CalculateForceHistoryView.
 * attachView gets the activity-scoped CalculateHistoryViewModel and observes historyLiveData.
 * refresh and loadMore set page and call loadHistory. Unlike the other list presenters, the
 * success handler branches on the requested page and checks it against the response's page before
 * adopting it.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.CalculateTransferHistoryEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.CalculateHistoryViewModel
import com.dorvirex.my.ui.calculateforce.history.CalculateForceHistoryPresenter
import com.dorvirex.my.ui.calculateforce.history.CalculateForceHistoryView

class CalculateHistoryPresenter : CalculateForceHistoryPresenter() {

    private lateinit var viewModel: CalculateHistoryViewModel

    /**
     * Page-1 rows only. getHistoryList returns this same instance.
     */
    private lateinit var list: MutableList<CalculateTransferHistoryEntity>

    /**
     * Saved before each request, so an error can restore page.
     */
    private var prevPage = 1
    private var page = 1

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()

        list.clear()
        page = 1
    }

    override fun getHistoryList(): List<CalculateTransferHistoryEntity> {
        return list
    }

    /**
     * Requests the next page, so page 1 becomes 2, with prevPage kept at 1.
     */
    override fun refresh() {
        prevPage = page
        page += 1
        viewModel.loadHistory(page)
    }

    override fun loadMore() {
        prevPage = page
        page = 1
        viewModel.loadHistory(page)
    }

    override fun attachView(view: CalculateForceHistoryView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(CalculateHistoryViewModel::class.java)

        viewModel.historyLiveData
                .observe(mView.activity,
                        object : ResponseObserver<WrapPageData<CalculateTransferHistoryEntity>>() {
                            override fun success(data: WrapPageData<CalculateTransferHistoryEntity>) {
                                mView.showContent()
                                // The branch uses the requested page, since page is only
                                // overwritten at the end of this method. A request for page 1 or
                                // below replaces the list.
                                if (page <= 1) {
                                    if (data.list.isEmpty()) {
                                        mView.showInfo("")
                                    }
                                    list.clear()
                                    list.addAll(data.list)
                                    mView.showEmpty()
                                } else {
                                    // Rows are shown only when the server returns the page that
                                    // was asked for. For example, a request for 3 that comes back
                                    // as page 2 gives the view an empty list and the flag false.
                                    if (page == data.page) {
                                        mView.showHistoryList(data.list.isNotEmpty(), data.list)
                                    } else {
                                        mView.showHistoryList(false, emptyList())
                                    }
                                }
                                // The response's page is adopted but never below 1, so a reply
                                // with page 0 leaves page at 1.
                                page = if (data.page >= 1) data.page else 1
                            }

                            // A failed page-1 load shows a toast, plus a retry notice when the
                            // list is empty. Other pages go to loadError, and then page falls back
                            // to prevPage.
                            override fun error(code: Int, msg: String) {
                                mView.showContent()
                                if (page == 1) {
                                    mView.showToast(msg)
                                    if (list.isEmpty()) {
                                        mView.showInfo("加载失败，请稍后重试")
                                    }
                                } else {
                                    mView.loadError(msg)
                                }
                                page = prevPage
                            }
                        })
        list = ArrayList()
    }
}

/*
 * Drives a paged guessing-history list for a fragment: attachView binds a fragment-scoped
 * ViewModel and one observer, refresh and loadMore request pages, and the observer routes each
 * response to the view. currentPage is set before each request and previousPage keeps the value to
 * fall back to when the request fails. list keeps the items of page 1 and is what
 * getBtcHistoryList returns.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.BTCGuessingHistoryViewModel
import com.dorvirex.my.ui.guessing.btc.history.GuessingBtcHistoryPresenter
import com.dorvirex.my.ui.guessing.btc.history.GuessingBtcHistoryView

class BTCGuessingHistoryPresenter() : GuessingBtcHistoryPresenter() {

    private lateinit var viewModel: BTCGuessingHistoryViewModel
    private var currentPage = 1
    private var previousPage = 1
    private lateinit var list: MutableList<BTCGuessingHomeEntity.GuessingData>

    override fun attachView(attachedView: GuessingBtcHistoryView?) {
        super.attachView(attachedView)
        viewModel = ViewModelProviders.of(view.getFragment()).get(BTCGuessingHistoryViewModel::class.java)
        viewModel.historyLiveData.observe(view.getFragment(), object : ResponseObserver<WrapPageData<BTCGuessingHomeEntity.GuessingData>>() {
            override fun success(data: WrapPageData<BTCGuessingHomeEntity.GuessingData>) {
                view.showContent()
                // The page number from the response replaces the one requested, so currentPage
                // follows the server.
                currentPage = data.page
                if (currentPage == 1) {
                    if (data.list.isEmpty()) {
                        view.showInfo("")
                    }

                    list.clear()
                    list.addAll(data.list)
                    view.showEmpty()
                } else {
                    // Later pages go straight to the view and are not added to list; the flag is
                    // true when the page has items.
                    view.showBtcHistory(!data.list.isEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                view.showContent()
                if (currentPage == 1) {
                    view.showToast(msg)
                    if (list.isEmpty()) {
                        view.showInfo("加载失败，请稍后重试")
                    }
                } else {
                    view.loadError(msg)
                }
                // Rolls back a failed request, e.g. refresh from page 2 asks for page 3, fails,
                // and currentPage returns to 2.
                currentPage = previousPage
            }
        })
        // The observer above reads list, so list must exist before any value is delivered.
        // The presenter attaches in the fragment's onAttach, before the fragment is started, so
        // observe() delivers nothing before this line.
        list = ArrayList()
    }

    override fun getBtcHistoryList(): List<BTCGuessingHomeEntity.GuessingData> = list

    override fun refresh() {
        previousPage = currentPage
        viewModel.loadHistory(view.getType(), ++currentPage)
    }

    override fun loadMore() {
        previousPage = currentPage
        currentPage = 1
        viewModel.loadHistory(view.getType(), currentPage)
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        list.clear()
        // Only currentPage is reset; previousPage keeps its last value.
        currentPage = 1
    }

}

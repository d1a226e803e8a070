/*
 * Shows a paged list of BTCGuessingHomeEntity.MagnatesData in a GuessingBtcStarView, filtered by
 * the view's star type and title. attachView gets the activity-scoped BTCGuessingStarViewModel and
 * registers one observer on magnatesLiveData. refresh and loadMore only set the page and start a
 * load, and that observer handles every result. The page counters are shared between these callers
 * and the observer, so attachView must run first.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.BTCGuessingStarViewModel
import com.dorvirex.my.ui.guessing.btc.star.GuessingBtcStarPresenter
import com.dorvirex.my.ui.guessing.btc.star.GuessingBtcStarView

class BTCGuessingStarPresenter : GuessingBtcStarPresenter() {

    private lateinit var viewModel: BTCGuessingStarViewModel

    /**
     * Holds only the rows of page 1. Rows from later pages go straight to the view and are never
     * appended here.
     */
    private lateinit var list: MutableList<BTCGuessingHomeEntity.MagnatesData>

    /**
     * Page before the last request, kept so a failed load can roll back. At page 2, refresh asks
     * for 3, and an error sets page back to 2.
     */
    private var prevPage = 1
    private var page = 1

    /**
     * Clearing the list and resetting page means a later attachView starts again from page 1.
     */
    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun getMagnatesList(): List<BTCGuessingHomeEntity.MagnatesData> {
        return list
    }

    override fun refresh() {
        prevPage = page
        // The pre-increment requests the page after the current one, so page 1 becomes 2.
        viewModel.loadMagnates(mView.getStarType(), mView.getStarTitle(), ++page)
    }

    override fun loadMore() {
        prevPage = page
        page = 1
        viewModel.loadMagnates(mView.getStarType(), mView.getStarTitle(), page)
    }

    override fun attachView(view: GuessingBtcStarView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(BTCGuessingStarViewModel::class.java)

        viewModel.magnatesLiveData.observe(mView.activity,
                object : ResponseObserver<WrapPageData<BTCGuessingHomeEntity.MagnatesData>>() {
                    override fun success(data: WrapPageData<BTCGuessingHomeEntity.MagnatesData>) {
                        mView.showContent()
                        // The page number in the response replaces the requested one, and it
                        // decides whether the list is replaced or the rows are handed to the view.
                        page = data.page
                        if (page == 1) {
                            if (data.list.isEmpty()) {
                                mView.showInfo("")
                            }
                            list.clear()
                            list.addAll(data.list)
                            mView.showEmpty()
                        } else {
                            // The flag is true only for a non-empty page, so an empty later page
                            // tells the view that nothing more arrived.
                            mView.showStarList(data.list.isNotEmpty(), data.list)
                        }
                    }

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

/*
 * Connects a detail view to BaiKeDetailViewModel scoped to the view's activity: attachView
 * observes the detail LiveData, and loadDetail requests the entry the view names. Each success or
 * error first restores the content state, then shows the detail or the message; detachView cancels
 * the pending request.
 */
package com.dorvirex.baike.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.baike.model.BaiKeDetailViewModel
import com.dorvirex.baike.ui.detail.BaikeDetailView

class BaiKeDetailPresenter : com.dorvirex.baike.ui.detail.BaikeDetailPresenter() {

    private lateinit var detailViewModel: BaiKeDetailViewModel

    override fun detachView() {
        detailViewModel.cancelRequest()
        super.detachView()
    }

    override fun attachView(view: BaikeDetailView) {
        super.attachView(view)
        detailViewModel = ViewModelProviders.of(mView.activity).get(BaiKeDetailViewModel::class.java)
        val data = detailViewModel.detailLiveData
        data.observe(mView.activity, object : ResponseObserver<BaikeDetailResponse>() {

            override fun success(data: BaikeDetailResponse) {
                this@BaiKeDetailPresenter.mView.showContent()
                this@BaiKeDetailPresenter.mView.showDetail(data)
            }

            override fun error(code: Int, msg: String) {
                this@BaiKeDetailPresenter.mView.showContent()
                this@BaiKeDetailPresenter.mView.showMessage(msg)
            }

        })
    }

    /**
     * Needs attachView to have run first, because detailViewModel is lateinit and set there.
     */
    override fun loadDetail() {
        detailViewModel.loadDetail(mView.name)
    }

}

/*
 * Connects the research report detail screen to an activity-scoped view model: loadDetail
 * delegates to the view model's reset, and the observer registered in attachView shows the content
 * on either outcome, adding a message only on error. attachView must run before loadDetail or
 * detachView, since both read the lateinit view model.
 */
package com.dorvirex.information.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.ReportDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.information.model.ReportDetailViewModel
import com.dorvirex.information.ui.research.detail.ResearchDetailPresenter
import com.dorvirex.information.ui.research.detail.ResearchDetailView

/**
 * 功能描述：研报详情
 */
class ReportDetailPresenter : ResearchDetailPresenter(){

    private lateinit var viewModel: ReportDetailViewModel

    /**
     * Cancels pending requests before the base class detaches the view.
     */
    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun loadDetail() {
        viewModel.reset()
    }

    override fun attachView(view: ResearchDetailView?) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(this.view.activity).get(ReportDetailViewModel::class.java)
        viewModel.reportLiveData.observe(this.view.activity, object : ResponseObserver<ReportDetailEntity>(){
            override fun success(data: ReportDetailEntity) {
                this@ReportDetailPresenter.view.showContent()
            }

            override fun error(code: Int, msg: String) {
                this@ReportDetailPresenter.view.showContent()
                this@ReportDetailPresenter.view.showMessage(msg)
            }
        })
    }
}

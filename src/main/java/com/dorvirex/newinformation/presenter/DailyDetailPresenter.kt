/*
 * Loads one daily item and its share image for an activity-hosted view, both keyed by
 * view.getDailyId(). attachView gets an activity-scoped DailyDetailViewModel and observes both of
 * its LiveData fields. loadDaily and shareDaily only start requests, and the results reach the
 * view through those observers. The last loaded entity is cached so getDaily can return it, or
 * null before any load has succeeded.
 */
package com.dorvirex.newinformation.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.newinformation.entity.DailyDetailEntity
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.api.module.newinformation.entity.DailyShareImgEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.newinformation.model.DailyDetailViewModel
import com.dorvirex.newinformation.ui.daily.AbstractDailyDetailPresenter
import com.dorvirex.newinformation.ui.daily.DailyDetailView

class DailyDetailPresenter : AbstractDailyDetailPresenter() {

    private var dailyEntity: DailyEntity? = null
    private lateinit var viewModel: DailyDetailViewModel

    override fun attachView(dailyView: DailyDetailView) {
        super.attachView(dailyView)
        // Scoping to the activity means the same view model, along with its last posted values, is
        // reused for as long as the activity lives.
        viewModel = ViewModelProviders.of(view.getActivity()).get(DailyDetailViewModel::class.java)
        viewModel.detailLiveData.observe(view.getActivity(), object : ResponseObserver<DailyDetailEntity>() {
            override fun success(data: DailyDetailEntity) {
                // When data.data is null, dailyEntity is cleared and showDaily is skipped.
                dailyEntity = data.data
                dailyEntity?.let { view.showDaily(it) }
            }

            override fun error(code: Int, msg: String) {
                view.showLoading4()
                view.showMessage(msg)
            }
        })
        viewModel.shareImgLiveData.observe(view.getActivity(), object : ResponseObserver<DailyShareImgEntity>() {
            override fun success(data: DailyShareImgEntity) {
             // An empty share image value is ignored without telling the user.
             if (data.data.isNotEmpty()){
                 view.showShareImg(data.data)
             }
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun shareDaily() {
        viewModel.loadShareImg(view.getDailyId())
    }

    override fun loadDaily() {
        viewModel.loadDetail(view.getDailyId())
    }

    override fun getDaily(): DailyEntity? {
        return dailyEntity
    }
}

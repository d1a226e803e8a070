/*
 * Loads one medal's detail and updates its status through MedalDetailViewModel, which is scoped to
 * the view's activity. attachView registers observers on both LiveData streams and must run before
 * loadMedals or refresh. The detail from the last successful load is kept so that refresh can send
 * its medal_id.
 */
package com.dorvirex.author.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.author.entity.MedalDetailEntity
import com.dorvirex.author.model.MedalDetailViewModel
import com.dorvirex.author.ui.medal.MedalPresenter
import com.dorvirex.author.ui.medal.MedalView

class MedalDetailPresenter : MedalPresenter() {

    private lateinit var viewModel: MedalDetailViewModel
    private var detail: MedalDetailEntity? = null

    override fun detachView() {
        viewModel.cancel()
        super.detachView()
    }

    override fun loadMedals() {
        viewModel.loadMedalDetail()
    }

    /**
     * Does nothing until a detail has loaded. medal_id is asserted non-null, so a loaded detail
     * without one throws.
     */
    override fun refresh(isRefresh: Boolean) {
        val detail = this.detail ?: return
        viewModel.updateMedalStatus(detail.medal_id!!, isRefresh)
    }

    override fun attachView(view: MedalView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.activity).get(MedalDetailViewModel::class.java)
        viewModel.medalDetailLiveData.observe(view.activity, object : LoadingResponseObserver<MedalDetailEntity>(view.activity) {
            override fun success(data: MedalDetailEntity) {
                detail = data
                view.showMedalDetail(data)
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })

        // A successful status update only calls view.showLoading2; an error only shows its
        // message.
        viewModel.medalStatusLiveData.observe(view.activity, object : LoadingResponseObserver<String>(view.activity, "正在加载中...") {
            override fun success(data: String) {
                view.showLoading2()
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

        })
    }

}

/*
 * Loads a ranking list for the view's category and ranking title through an activity-scoped view
 * model, then shows it. Results come back through tlRankingLiveData, which is observed with a
 * LoadingResponseObserver bound to the activity, so attachView must run before loadRanking. Any
 * error shows its message and then finishes the view, closing the screen instead of leaving it
 * empty.
 */
package com.dorvirex.author.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.author.entity.TLRankingEntity
import com.dorvirex.author.model.TLRankingShareViewModel
import com.dorvirex.author.ui.tlranking.TLRankingPresenter
import com.dorvirex.author.ui.tlranking.TLRankingView

class TLRankingSharePresenter : TLRankingPresenter() {
    private lateinit var viewModel: TLRankingShareViewModel

    override fun detachView() {
        viewModel.clearSubscriptions()
        super.detachView()
    }

    override fun loadRanking() {
        viewModel.loadTlRanking(view.category, view.rankingTitle)
    }

    override fun attachView(view: TLRankingView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.activity).get(TLRankingShareViewModel::class.java)
        viewModel.tlRankingLiveData.observe(view.activity, object : LoadingResponseObserver<List<TLRankingEntity>>(view.activity) {
            override fun success(data: List<TLRankingEntity>) {
                this@TLRankingSharePresenter.view.showRanking(data)
            }

            override fun error(code: Int, msg: String) {
                this@TLRankingSharePresenter.view.showMessage(msg)
                this@TLRankingSharePresenter.view.finish()
            }
        })
    }
}

/*
 * Loads the ranking screen: loadRanking forwards to the activity-scoped view model, and the
 * observer registered in attachView splits one RankingEntity response between two view calls.
 * attachView must come first, since detachView and loadRanking use the lateinit view model.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.user.entity.RankingEntity
import com.dorvirex.user.model.RankingViewModel
import com.dorvirex.user.ui.ranking.RankingPresenter2
import com.dorvirex.user.ui.ranking.RankingView

class RankingPresenter : RankingPresenter2() {

    private lateinit var viewModel: RankingViewModel

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun loadRanking() {
        viewModel.loadRanking()
    }

    override fun attachView(view: RankingView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.activity)[RankingViewModel::class.java]

        viewModel.rankingResult.observe(mView.activity, object : LoadingResponseObserver<RankingEntity>(mView.activity) {
            override fun success(data: RankingEntity) {
                // tlbc_list goes to showRankingList first and arithmetic_list is then given to
                // appendRankingList, so swapping these calls changes which list the view receives
                // first.
                mView.showRankingList(data.tlbc_list)
                mView.appendRankingList(data.arithmetic_list)
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

        })

    }

}

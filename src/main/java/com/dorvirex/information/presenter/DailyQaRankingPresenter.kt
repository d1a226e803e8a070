/*
 * Pages a daily Q&A ranking through an activity-scoped view model and sends each LiveData response
 * either into a reset of the first page or to the view as a further page. attachView must run
 * first, because it gets the view model, registers the single observer and creates the list that
 * the getters and detachView read. Both fetch methods save the current page in lastPage before
 * requesting, and the observer's error path restores it so that a failed request does not move
 * paging forward.
 */
package com.dorvirex.information.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingDialogUtils
import com.dorvirex.api.module.information.entity.DailyQaRankingResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.information.model.DailyQaRankingViewModel
import com.dorvirex.information.ui.daily_qa_rank.DailyQaRankPresenter
import com.dorvirex.information.ui.daily_qa_rank.DailyQaRankView

class DailyQaRankingPresenter : DailyQaRankPresenter() {

    private lateinit var viewModel: DailyQaRankingViewModel

    /**
     * Holds the first page only; later pages go straight to the view through showRankList and are
     * not added here.
     */
    private lateinit var list: MutableList<DailyQaRankingResponse.DailyQaRankingEntity>
    /**
     * Only set from first-page responses with rank type 1, so other types display their own rank
     * without replacing this value.
     */
    private var userRank: DailyQaRankingResponse.DailyQaRankingEntity? = null

    private var lastPage = 1
    private var page = 1
    private var rankType = 1


    /**
     * Clears the list and rewinds page to 1 so that a later attach starts from the first page;
     * lastPage keeps its old value.
     */
    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear();
        page = 1;
    }


    override fun getRankList(): MutableList<DailyQaRankingResponse.DailyQaRankingEntity> {
        return list
    }

    override fun getMyRank(): DailyQaRankingResponse.DailyQaRankingEntity? {
        return userRank
    }

    /**
     * Increments page before the call, e.g. page 3 saves lastPage 3 and requests page 4; an error
     * then puts page back to 3.
     */
    override fun fetchRankList() {
        lastPage = page
        rankType = view.getMyRankPosition()
        viewModel.loadRanking(++page, rankType);
    }

    /**
     * Always reloads page 1 and shows a loading dialog, which the observer dismisses on both
     * success and error.
     */
    override fun fetchMyRank() {
        LoadingDialogUtils.createDefaultLoading(view.activity, true)
        lastPage = page
        page = 1
        rankType = view.getMyRankPosition()
        viewModel.loadRanking(page, rankType);
    }

    override fun attachView(view: DailyQaRankView?) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(this.view.activity).get(DailyQaRankingViewModel::class.java)

        viewModel.rankingLiveData.observe(this.view.activity, object : ResponseObserver<DailyQaRankingResponse>() {
            override fun success(data: DailyQaRankingResponse) {
                LoadingDialogUtils.dismissLoading()
                // page is read when the response arrives, so it reflects the most recent fetch
                // call.
                if (page == 1) {
                    if (data.rank_list == null || data.rank_list.isEmpty()) {
                        this@DailyQaRankingPresenter.view.showToast("")
                    }
                    list.clear()
                    data.rank_list?.let { list.addAll(it) }
                    this@DailyQaRankingPresenter.view.showMyRank(data.user_rank, rankType)
                    if (rankType == 1) {
                        userRank = data.user_rank
                    }
                } else {
                    this@DailyQaRankingPresenter.view.showRankList(data.rank_list != null && !data.rank_list.isEmpty(), data.rank_list ?: emptyList())
                }
            }

            override fun error(code: Int, msg: String) {
                LoadingDialogUtils.dismissLoading()
                if (page == 1) {
                    this@DailyQaRankingPresenter.view.showNotice(msg)
                    if (list.isEmpty()) {
                        this@DailyQaRankingPresenter.view.showToast("加载失败，请稍后重试")
                    }
                } else {
                    this@DailyQaRankingPresenter.view.loadError(msg)
                }
                page = lastPage
            }

        })

        list = ArrayList()
    }
}

/*
 * Drives a guessing screen: TLBCGuessingViewModel loads paged guess info, places guesses and
 * fetches a tip text, and attachView routes each result to GuessingView. The first page replaces
 * the guess header, the user's own guess and the local history list exposed by getHistoryList,
 * while later pages are handed to the view directly. refreshHistory and loadMore save previousPage
 * before changing page, and a failed load restores it. Placing a guess first asks for the pay
 * password and sends the token it yields.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.GyroPayManager
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.my.entity.GuessingInfoEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.model.TLBCGuessingViewModel
import com.dorvirex.my.ui.guessing.GuessingPresenter
import com.dorvirex.my.ui.guessing.GuessingView

class TLBCGuessingPresenter : GuessingPresenter() {
    private var previousPage = 1

    private lateinit var viewModel: TLBCGuessingViewModel

    private var page = 1

    /**
     * Cached tip text; while it is empty, loadGuessInfo asks the server for it instead of showing
     * it.
     */
    private var keyword = ""

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        guessHistory.clear()
        page = 1
    }

    private lateinit var guessHistory: MutableList<GuessingInfoEntity.GuessHistoryInfo>

    override fun attachView(view: GuessingView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.activity)
                .get(TLBCGuessingViewModel::class.java)

        val activity = view.activity

        viewModel.guessingInfoLiveData.observe(activity, object : ResponseObserver<GuessingInfoEntity>() {
            override fun success(data: GuessingInfoEntity) {
                view.showContent()
                val guessData = data.guess_data
                // A response without guess_data leaves page and history unchanged.
                if (guessData!=null){
                    page = guessData.page
                    // Example: a reported page of 0 is clamped to 1 and handled as a first page,
                    // replacing the history.
                    if (page < 1) {
                        page = 1
                    }
                    if (page == 1) {
                        view.showGuessInfo(data.guess_info)
                        view.showMyGuessInfo(data.my_guess)
                        guessHistory.clear()
                        val list = guessData.list
                        if (!list.isNullOrEmpty()) {
                            guessHistory.addAll(guessData.list)
                        }
                        // Called on every first page, whether or not the history ended up empty.
                        view.showEmpty()
                    } else {
                        val list = guessData.list
                        // A null list is passed on as empty and reported with false.
                        view.showHistoryList(!list.isNullOrEmpty(), guessData.list?:emptyList())
                    }
                }
            }

            override fun error(code: Int, msg: String) {
                view.showContent()
                if (page == 1) {
                    view.showToast(msg)
                    if (guessHistory.isEmpty()){
                        view.showInfo("加载失败，请稍后重试")
                    }
                } else {
                    view.loadError(msg)
                }
                // Undoes the page change made by refreshHistory or loadMore, so the next request
                // starts again from the last page that loaded.
                page = previousPage
            }
        })
        viewModel.guessResultLiveData.observe(activity, object : LoadingResponseObserver<String>(activity) {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                view.showPlaceSuccess()
            }

        })

        viewModel.cancelLiveData.observe(activity, object : ResponseObserver<String>() {
            override fun success(data: String) {
                keyword = data
                view.showTip(keyword)
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })

        // Created after the observers are registered; detachView and getHistoryList need this line
        // to have run.
        guessHistory = ArrayList()
    }

    override fun getHistoryList(): List<GuessingInfoEntity.GuessHistoryInfo> {
        return guessHistory
    }

    override fun loadGuessInfo() {
        if (keyword.isEmpty()){
            viewModel.cancelGuess()

        }
        else{
            view.showTip(keyword)
        }
    }

    override fun placeGuess(_id: String, voteType: Int, voteNum: Int) {
        // The dialog callback supplies pay_token, and the guess is sent only once the password
        // step returns it.
        GyroPayManager.instance.showVerPayPasswordDialog(view.activity,view.activity.layoutInflater,3){
            viewModel.placeGuess(_id, voteType, voteNum, it.pay_token)
        }
    }

    override fun refreshHistory() {
        previousPage = page
        page += 1

        // The guess type is read from the view on each request.
        viewModel.loadGuessingInfo(page, view.getGuessType())
    }

    override fun loadMore() {
        previousPage = page
        page = 1

        viewModel.loadGuessingInfo(page, view.getGuessType())
    }
}

/*
 * Connects a guessing screen to an activity-scoped ViewModel, so the ViewModel and its LiveData
 * outlive the view and are shared within that activity. attachView registers three observers: the
 * home data goes to showBtcHome, the action result is cached in guessId and shown as a tip, and a
 * successful prediction reloads the home data. All three error paths show the message.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.MessageUtils
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.model.BTCGuessingViewModel
import com.dorvirex.my.ui.guessing.btc.GuessingBtcPresenter
import com.dorvirex.my.ui.guessing.btc.GuessingBtcView

class BTCGuessingPresenter : GuessingBtcPresenter() {

    private lateinit var viewModel: BTCGuessingViewModel
    private var guessId = ""

    override fun attachView(attachedView: GuessingBtcView?) {
        super.attachView(attachedView)
        viewModel = ViewModelProviders.of(view.getActivity()).get(BTCGuessingViewModel::class.java)
        viewModel.homeLiveData.observe(view.getActivity(), object : ResponseObserver<BTCGuessingHomeEntity>() {
            override fun success(data: BTCGuessingHomeEntity) {
                view.hideLoading()
                view.showBtcHome(data)
            }

            override fun error(code: Int, msg: String) {
                view.hideLoading()
                view.showMessage(msg)
            }

        })
        viewModel.actionLiveData.observe(view.getActivity(), object : ResponseObserver<String>() {
            override fun success(data: String) {
                // guessId is only set here, so once a non-empty value arrives refresh reuses it
                // instead of asking again.
                guessId = data
                view.showTip(guessId)
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

        })

        viewModel.predictLiveData.observe(view.getActivity(), object : ResponseObserver<String>() {
            override fun success(data: String) {
                // A successful prediction triggers a new home request; its result arrives through
                // homeLiveData.
                loadBtcHome()
                MessageUtils.showToast("预测成功")
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
    }

    override fun loadBtcHome() {
        viewModel.loadHome()
    }

    override fun refresh() {
        if (guessId.isEmpty()) {
            viewModel.loadAction()
        } else {
            view.showTip(guessId)
        }
    }

    override fun placeBtcBet(guess_id: String, predict_usdt: String) {
        // drop a trailing decimal point
        val usdt = if (predict_usdt.endsWith(".")) {
            // For example "12." becomes "12" and "12.." becomes "12."; only one character is
            // removed, and "" passes through unchanged.
            predict_usdt.substring(0, predict_usdt.length - 1)
        } else {
            predict_usdt
        }
        viewModel.predict(guess_id, usdt)
    }


}

/*
 * Handles a vote result for one news section. presenter, isGood and position must be set first. On
 * success it shows the returned text, adds one to the good or bad count, marks that vote and calls
 * selectTab(position).
 */
package com.dorvirex.newinformation.presenter

import com.dorvirex.api.net.ResponseObserver

class NewsPresenterVote1: ResponseObserver<String>() {

    lateinit var presenter: NewsPresenter

    var isGood: Boolean = false
    var position: Int = 0

    override fun error(code: Int, msg: String) {
        presenter.view!!.showMessage(msg)
    }

    override fun success(data: String) {
        presenter.view!!.showMessage(data)
        if (isGood) {
            presenter.getSections()[position].t.apply {
                good_number += 1
                isVoteGood = true
            }
        } else {
            presenter.getSections()[position].t.apply {
                bad_number += 1
                isVoteBad = true
            }
        }
        presenter.view!!.selectTab(position)
    }
}

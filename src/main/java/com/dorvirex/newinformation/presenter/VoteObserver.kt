package com.dorvirex.newinformation.presenter

import com.dorvirex.api.net.ResponseObserver

/**
 * presenter and position must be set before a result arrives. position indexes
 * presenter.getItems().
 */
class VoteObserver : ResponseObserver<String>() {

    var isGood: Boolean = false

    var position: Int = 0

    lateinit var presenter: NewsPresenter

    override fun error(code: Int, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun success(data: String) {
        presenter.view.showMessage(data)
        if (isGood) {
            // The count goes up by one and the vote is marked, then only that row is redrawn.
            presenter.getItems()[position].t.good_number++
            presenter.getItems()[position].t.voteGood = true
        } else {
            presenter.getItems()[position].t.bad_number++
            presenter.getItems()[position].t.voteBad = true
        }
        presenter.view.updateItem(position)
    }

}

/*
 * Applies a vote's server reply: both outcomes show the message, and success also increments the
 * chosen counter of one section, marks it as voted and reselects its tab.
 */
package com.dorvirex.newinformation.presenter

import com.dorvirex.api.net.ResponseObserver

/**
 * presenter and position must be set before a result arrives. position indexes
 * presenter.getSections().
 */
class VoteObserver : ResponseObserver<String>() {

    /**
     * Picks which counter success updates; false, the default, counts a bad vote.
     */
    var isGood: Boolean = false

    var position: Int = 0

    lateinit var presenter: NewsPresenter

    override fun error(code: Int, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun success(data: String) {
        presenter.view.showMessage(data)
        if (isGood) {
            presenter.getSections()[position].t.good_number++
            presenter.getSections()[position].t.isVoteGood = true
        } else {
            presenter.getSections()[position].t.bad_number++
            presenter.getSections()[position].t.isVoteBad = true
        }
        presenter.view.selectTab(position)
    }

}

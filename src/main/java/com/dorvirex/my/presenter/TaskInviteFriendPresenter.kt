/*
 * Connects the invite screens to an activity-scoped view model. attachView observes the
 * invite-code result and loadInviteCode asks the view model to fetch it. detachView unsubscribes
 * before the base detach.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.InviteCodeEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.model.TaskInviteFriendViewModel
import com.dorvirex.my.ui.taskcenter.task.invite.InviteTaskPresenter
import com.dorvirex.my.ui.taskcenter.task.invite.InviteTaskView

/**
 * Loads the user's invite code for the invite-friend and invite-author screens.
 */
class TaskInviteFriendPresenter : InviteTaskPresenter() {

    private lateinit var viewModel: TaskInviteFriendViewModel

    override fun attachView(view: InviteTaskView) {
        super.attachView(view)
        // lateinit: detachView or loadInviteCode before attachView throws.
        viewModel = ViewModelProviders.of(mView.activity).get(TaskInviteFriendViewModel::class.java)
        viewModel.getInviteCodeLiveData().observe(mView.activity, object : ResponseObserver<InviteCodeEntity>() {
            override fun success(data: InviteCodeEntity) {
                // The content is made visible before the code is filled in. On error only a
                // message is shown, and the view's current state is left as it was.
                mView.showContent()
                mView.showInviteCode(data)
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
    }

    override fun loadInviteCode() {
        viewModel.loadInviteCode()
    }
}

/*
 * Ties the attention-task screen to a view model scoped to its activity. attachView subscribes to
 * the view model's result and forwards success to showAttentionTask and errors to showMessage.
 * followTarget picks the request from the view's taskProgress. detachView unsubscribes before the
 * base detach.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.TaskAttentionEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.model.TaskAttentionViewModel
import com.dorvirex.my.ui.taskcenter.task.attention.AttentionTaskPresenter
import com.dorvirex.my.ui.taskcenter.task.attention.AttentionTaskView

/**
 * Submits the code the user typed: task type 0 is a friend's invite code, 1 the WeChat official
 * account code and 2 the Weibo code.
 */
class TaskAttentionPresenter : AttentionTaskPresenter() {

    private lateinit var viewModel: TaskAttentionViewModel

    override fun attachView(view: AttentionTaskView) {
        super.attachView(view)
        // Scoped to the activity, so other users of the same activity get this instance. The field
        // is lateinit, so calling followTarget or detachView before attachView throws.
        viewModel = ViewModelProviders.of(mView.activity).get(TaskAttentionViewModel::class.java)
        viewModel.getAttentionLiveData().observe(mView.activity, object : ResponseObserver<TaskAttentionEntity>() {
            override fun success(data: TaskAttentionEntity) {
                mView.showAttentionTask(data)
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

    override fun followTarget(targetId: String) {
        // Progress 1 follows the target and 2 unfollows it. Any other value, 0 included, only
        // loads the attention data for the target.
        when (mView.taskProgress) {
            1 -> viewModel.followTask(targetId)
            2 -> viewModel.unfollowTask(targetId)
            else -> viewModel.loadAttention(targetId)
        }
    }
}

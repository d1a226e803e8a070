package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.TaskWrapEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.enter.TaskItem
import com.dorvirex.my.model.MyViewModel
import com.dorvirex.my.ui.taskcenter.BaseTaskCenterPresenter
import com.dorvirex.my.ui.taskcenter.TaskCenterView

/**
 * Loads the task list (UserCenterApi.getServiceTasks) and turns it into header and task rows in
 * the one list the adapter wraps; the view then redraws it.
 */
class TaskCenterPresenter : BaseTaskCenterPresenter() {

    private lateinit var viewModel: MyViewModel

    private val tasks: MutableList<TaskItem> = ArrayList()

    override fun attachView(view: TaskCenterView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(MyViewModel::class.java)
        viewModel.taskLiveData.observe(mView.fragment, object : ResponseObserver<TaskWrapEntity>() {
            override fun success(data: TaskWrapEntity) {
                tasks.clear()
                // One header per level, in the order the levels first appear.
                var level: Int? = null
                for (task in data.data) {
                    if (task.level != level) {
                        level = task.level
                        tasks.add(TaskItem(if (task.level == 1) "日常任务" else "更多任务"))
                    }
                    tasks.add(TaskItem(task))
                }
                mView.hideLoading()
                if (tasks.isEmpty()) {
                    mView.showMessage("")
                }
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

    override fun loadTasks() {
        viewModel.loadTask()
    }

    override fun getTasks(): MutableList<TaskItem> = tasks
}

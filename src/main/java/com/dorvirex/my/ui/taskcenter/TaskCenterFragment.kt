/*
 * Shows the task list from TaskCenterPresenter in a vertical RecyclerView. setupImmersive
 * registers for EventBus, builds the adapter on the presenter's tasks list, then asks the
 * presenter to load. The presenter reports back through TaskCenterView: hideLoading redraws the
 * list and showMessage installs a tappable empty view. A UserInfoModifyEvent triggers a reload,
 * and tapping a task row hands that task to TaskUtils.actionTo.
 */
package com.dorvirex.my.ui.taskcenter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.BaseMvpFragment
import com.dorvirex.data.event.UserInfoModifyEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.my.R
import com.dorvirex.my.presenter.TaskCenterPresenter
import com.dorvirex.my.utils.TaskUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/my/TaskCenterFragment")
class TaskCenterFragment : BaseMvpFragment<TaskCenterView, BaseTaskCenterPresenter>(),
    TaskCenterView {

    private lateinit var mAdapter: TaskCenterAdapter

    /**
     * Reads the "isAll" argument, defaulting to true when it is absent, and passes it to the
     * adapter as its header flag.
     */
    override fun isLoggedIn(): Boolean = getArgumentOrDefault("isAll", true)

    private lateinit var mRecycleView: RecyclerView

    override fun setupImmersive(
        savedInstanceState: Bundle?,
        viewControl: ImmersiveHelper
    ) {
        // Paired with the unregister in onDetach; the subscriber method below only receives events
        // between the two calls.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview2)
        mRecycleView = findViewById(R.id.recycle_view)
        // Must run before hideLoading and loadTasks, since both rely on the lateinit mAdapter
        // being assigned.
        initRecyclerView()
        // At this point this only calls notifyDataSetChanged on the freshly built adapter.
        hideLoading()
        presenter.loadTasks()
    }

    override fun createPresenter(): BaseTaskCenterPresenter = TaskCenterPresenter()

    override fun hideLoading() {
        // Redraws the rows from the presenter's tasks list that the adapter was built with.
        mAdapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        val inflate: View = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val image = inflate.findViewById<AppCompatImageView>(R.id.empty_iv)
        val text = inflate.findViewById<AppCompatTextView>(R.id.empty_tv)
        image.setImageResource(R.drawable.ic_no_data)
        // A null or empty message falls back to the default placeholder text.
        if (TextUtils.isEmpty(message)) {
            text.text = "暂无数据"
        } else {
            text.text = message
        }
        // Tapping the empty view retries the load.
        inflate.setOnClickListener {
            presenter.loadTasks()
        }
        mAdapter.setEmptyView(inflate)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView.layoutManager = layoutManager

        mAdapter = TaskCenterAdapter(presenter.tasks, isLoggedIn())
        mRecycleView.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                val item = mAdapter.getItem(position)
                if (item != null) {
                    // Only task rows (type 1) act on a click; header rows are skipped here.
                    if (item.itemType == 1) {
                        TaskUtils.actionTo(activity, item.item)

                    }
                }
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread, so the reload it starts, and any view updates that follow,
     * begin there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoModifyEvent(event: UserInfoModifyEvent) {
        //更新任务

        presenter.loadTasks()
    }
}

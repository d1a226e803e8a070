/*
 * Shows a second paged list of the user's questions. A presenter drives it through the
 * QuestionTab2View callbacks, in the same way as the tab-one list. The host activity must
 * implement QuestionRefreshListener, which is told to refresh whenever this list is pulled down.
 * Unlike tab one, a tap on the row itself does nothing, because the detail link sits on a button
 * inside each row. This fragment also does not listen to the event bus.
 */
package com.dorvirex.my.ui.question.tab2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyQuestionTabPresenter2
import com.dorvirex.my.ui.question.QuestionRefreshListener

class MyQuestionTabFragment2 :
    RefreshMvpFragment<QuestionTab2View, QuestionTab2Presenter>(), QuestionTab2View {


    /**
     * Assigned in onAttach and read by the refresh listener, so a refresh before attachment would
     * throw.
     */
    private lateinit var tabRefreshListener: QuestionRefreshListener

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: MyQuestionTabAdapter2


    override fun setupImmersive(savedInstanceState: Bundle?, immersive: ImmersiveHelper) {
        // 布局
        immersive.setLayoutRes(R.layout.lib_base_list_recycleview)

        // initRecyclerView must come first, because initAdapter uses recycleView.
        initRecyclerView()
        initAdapter()

        hideLoading()
    }

    override fun createPresenter(): QuestionTab2Presenter {
        return MyQuestionTabPresenter2()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.setLayoutManager(layoutManager)
    }

    /**
     * Set in place of a navigation handler so a tap on a row has no effect; only the look button
     * inside the row navigates.
     */
    private object NoOpItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        }
    }

    private fun initAdapter() {
        // Starts from the presenter's list, so rows it already holds show at once.
        adapter = MyQuestionTabAdapter2(presenter.getQuestions());
        recycleView.setAdapter( adapter)

        //无需点击
        adapter.setOnItemClickListener(MyQuestionTabFragment2.NoOpItemClickListener)

        //刷新监听
        refreshDelegate.setOnRefreshListener {
            //子刷新时通知上层刷新
            tabRefreshListener.onRefresh()

            // Load-more stays off during a pull-to-refresh until showToast or refreshComplete
            // turns it back on.
            adapter.setEnableLoadMore(false)

            presenter.loadMore()
        }

        adapter.setPreLoadNumber(1)


        val onLoadMoreListener: BaseQuickAdapter.RequestLoadMoreListener =
            BaseQuickAdapter.RequestLoadMoreListener { presenter.refresh() }
        adapter.setOnLoadMoreListener(onLoadMoreListener, recycleView)
    }

    override fun showToast(msg: String) {
        // Closes the refresh and restores load-more before the message, so an error never leaves
        // the list stuck.
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)

        showMessage(msg)
    }

    override fun showQuestions(lastPage: Boolean, newData: List<MyQuestionEntity>) {
        // Appends after existing rows without clearing them.
        adapter.addData(newData)
        if (lastPage) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun refreshComplete() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        // Redraws every row from the adapter's current data.
        adapter.notifyDataSetChanged()
    }


    override fun showEmptyView(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iconIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val messageTv: TextView = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)

        iconIv.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the default text.
        if (TextUtils.isEmpty(hint)) {
            messageTv.setText("暂无数据")
        } else {
            messageTv.text = hint
        }

        // Unlike tab one, the empty view is tappable to refresh whatever the hint, the default
        // text included.
        emptyView.setOnClickListener{
            refreshDelegate.refresh()
        }

        adapter.setEmptyView(emptyView)
    }

    override fun loadError(msg: String) {
        // Puts the load-more footer into its failure state before showing the message.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host cannot receive refresh notifications.
        if (context !is QuestionRefreshListener) {
            throw IllegalArgumentException("Activity没有实现OnTabRefreshListener");
        }
        tabRefreshListener = context;
    }


    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first page is requested on lazy load rather than during setup.
        presenter.loadMore();
    }
}

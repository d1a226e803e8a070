/*
 * Shows the user's incoming questions as a paged list inside a host activity that must implement
 * QuestionRefreshListener. The presenter supplies the adapter's starting list. It then calls back
 * through the QuestionTab1View methods to append pages, finish refreshes, show an empty state or
 * report errors. Pull-to-refresh and the adapter's load-more trigger both go to the presenter. A
 * QsAnswerEvent from the event bus restarts the refresh. Event bus registration happens during
 * view setup and is released in onDetach.
 */
package com.dorvirex.my.ui.question.tab1

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.data.event.QsAnswerEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyQuestionTabPresenter1
import com.dorvirex.my.ui.question.QuestionRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyQuestionTabFragment1 :
    RefreshMvpFragment<QuestionTab1View, QuestionTab1Presenter>(), QuestionTab1View {

    /**
     * Assigned in onAttach and read on every pull-to-refresh, so it must be set before any refresh
     * fires.
     */
    private lateinit var tabRefreshListener: QuestionRefreshListener

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: MyQuestionTabAdapter1


    override fun setupImmersive(savedInstanceState: Bundle?, immersive: ImmersiveHelper) {
        // 注册 事件总线
        EventBusHelper.register(this)

        // 布局
        immersive.setLayoutRes(R.layout.lib_base_list_recycleview)

        // initRecyclerView must run first, because initAdapter attaches to recycleView, which
        // would otherwise still be uninitialised and throw.
        initRecyclerView()
        initAdapter()

        hideLoading()
    }

    override fun createPresenter(): QuestionTab1Presenter {
        return MyQuestionTabPresenter1()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.setLayoutManager(layoutManager)
    }

    private fun initAdapter() {
        // The adapter starts from the presenter's list rather than an empty one, so rows the
        // presenter already holds appear at once.
        adapter = MyQuestionTabAdapter1(presenter.getQuestions());
        recycleView.setAdapter( adapter)

        //点击
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Reads from the fragment's typed adapter field instead of the star-projected
                // parameter; a null item for an out-of-range position is skipped.
                val item = this@MyQuestionTabFragment1.adapter
                    .getItem(position)
                item?.let {
                    val bundle = Bundle()
                    bundle.putString("_id", it._id)
                    ARouter.getInstance()
                        .build("/question/QsDetailActivity")
                        .with(bundle)
                        .navigation();
                }
            }
        })

        //刷新监听
        refreshDelegate.setOnRefreshListener {
            //子刷新时通知上层刷新
            tabRefreshListener.onRefresh()

            // Load-more stays off while a pull-to-refresh runs; showToast and refreshComplete
            // switch it back on.
            adapter.setEnableLoadMore(false)

            presenter.loadMore()
        }

        adapter.setPreLoadNumber(1)


        val onLoadMoreListener: BaseQuickAdapter.RequestLoadMoreListener =
            BaseQuickAdapter.RequestLoadMoreListener { presenter.refresh() }
        adapter.setOnLoadMoreListener(onLoadMoreListener, recycleView)
    }

    override fun showToast(msg: String) {
        // Ends the refresh animation and re-enables load-more before showing the text, so a
        // message after a refresh never leaves load-more disabled.
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)

        showMessage(msg)
    }

    override fun showQuestions(lastPage: Boolean, newData: List<MyQuestionEntity>) {
        // New rows are appended after the existing ones; nothing is cleared here.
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
        // No data is passed in; every row is redrawn from what the adapter holds now.
        adapter.notifyDataSetChanged()
    }


    override fun showEmptyView(hint: String) {
        // A fresh empty view is inflated on each call and replaces the previous one in the
        // adapter.
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iconIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val messageTv: TextView = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)

        iconIv.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the built-in text, and only a non-empty hint makes the view
        // tappable to retry.
        if (TextUtils.isEmpty(hint)) {
            messageTv.setText("目前没有用户向您提问")
        } else {
            messageTv.text = hint

            emptyView.setOnClickListener{
                refreshDelegate.refresh()
            }
        }
        adapter.setEmptyView(emptyView)
    }

    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on a host without QuestionRefreshListener, since the refresh listener relies
        // on it to notify the parent.
        if (context !is QuestionRefreshListener) {
            throw IllegalArgumentException("Activity没有实现OnTabRefreshListener");
        }
        tabRefreshListener = context;
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the register call in setupImmersive, so the bus drops this fragment once it
        // is detached.
        EventBusHelper.unregister(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first page is requested on lazy load, not during view setup.
        presenter.loadMore();
    }

    /**
     * 回答问题 结束时通知刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qsAnswerEvent(event: QsAnswerEvent) {
        refreshDelegate.refresh()
    }
}
